/*
 * Calls activity.remindParents() only when activity.hasSelection() returns true; otherwise the
 * click does nothing.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;

class UnfinishSubmitClickListener implements View.OnClickListener {
    final HomeworkUnfinishActivity activity;

    UnfinishSubmitClickListener(HomeworkUnfinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.hasSelection()) {
            activity.remindParents();
        }
    }
}
