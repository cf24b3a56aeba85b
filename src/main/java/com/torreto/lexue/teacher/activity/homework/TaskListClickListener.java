/*
 * Opens HomeworkTaskListActivity from HomeworkListActivity on click, as a plain start with no
 * extras and no result expected.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;
import android.view.View;

class TaskListClickListener implements View.OnClickListener {
    final HomeworkListActivity activity;

    TaskListClickListener(HomeworkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity,HomeworkTaskListActivity.class));
    }
}
