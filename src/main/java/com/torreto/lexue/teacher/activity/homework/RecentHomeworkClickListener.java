/*
 * Opens HomeworkDetailActivity for a tapped recent homework, passing its id and TYPE_NORMAL, and
 * expects a result under HomeworkDetailActivity.REQUEST_CODE; TaskHomeworkClickListener does the
 * same with TYPE_REGULAR.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;

import com.torreto.lexue.teacher.adapter.HomeworkListAdapter;
import com.torreto.lexue.teacher.model.HomeworkModel;

class RecentHomeworkClickListener implements HomeworkListAdapter.OnHomeworkClickListener {
    final HomeworkRecentsActivity activity;

    RecentHomeworkClickListener(HomeworkRecentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHomeworkClick(HomeworkModel homework) {
        activity.startActivityForResult(new Intent(activity, HomeworkDetailActivity.class)
                .putExtra("EXTRA_ID", homework.getId())
                .putExtra("EXTRA_TYPE", HomeworkDetailActivity.TYPE_NORMAL), HomeworkDetailActivity.REQUEST_CODE);
    }
}
