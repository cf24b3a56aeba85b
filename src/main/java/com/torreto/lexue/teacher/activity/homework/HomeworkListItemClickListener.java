/*
 * Opens HomeworkDetailActivity in normal mode for a tapped homework, passing its id. It is started
 * for a result under HomeworkDetailActivity.REQUEST_CODE, so the result is delivered back to
 * HomeworkListActivity under that code.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;

import com.torreto.lexue.teacher.adapter.HomeworkListAdapter;
import com.torreto.lexue.teacher.model.HomeworkModel;

class HomeworkListItemClickListener implements HomeworkListAdapter.OnHomeworkClickListener {

    final HomeworkListActivity activity;

    HomeworkListItemClickListener(HomeworkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHomeworkClick(HomeworkModel model) {
        activity.startActivityForResult(new Intent(activity, HomeworkDetailActivity.class).putExtra("EXTRA_ID", model.getId()).putExtra("EXTRA_TYPE", HomeworkDetailActivity.TYPE_NORMAL), HomeworkDetailActivity.REQUEST_CODE);
    }
}
