/*
 * Opens HomeworkDetailActivity for a tapped task homework with its id and TYPE_REGULAR, expecting
 * a result under HomeworkDetailActivity.REQUEST_CODE; only the type extra differs from
 * RecentHomeworkClickListener.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;

import com.torreto.lexue.teacher.adapter.HomeworkListAdapter;
import com.torreto.lexue.teacher.model.HomeworkModel;

class TaskHomeworkClickListener implements HomeworkListAdapter.OnHomeworkClickListener {
    final HomeworkTaskListActivity activity;

    TaskHomeworkClickListener(HomeworkTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHomeworkClick(HomeworkModel homework) {
        activity.startActivityForResult(new Intent(activity, HomeworkDetailActivity.class)
                .putExtra("EXTRA_ID", homework.getId())
                .putExtra("EXTRA_TYPE", HomeworkDetailActivity.TYPE_REGULAR), HomeworkDetailActivity.REQUEST_CODE);
    }
}
