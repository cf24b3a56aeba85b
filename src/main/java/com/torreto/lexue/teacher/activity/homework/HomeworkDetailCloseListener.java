/*
 * Closes the activity's deletedDialog and then finishes HomeworkDetailActivity, so one tap leaves
 * the detail screen.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;

class HomeworkDetailCloseListener implements View.OnClickListener {
    final HomeworkDetailActivity activity;

    HomeworkDetailCloseListener(HomeworkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.deletedDialog.dismiss();
        this.activity.finish();
    }
}
