/*
 * Sends the rename request for activity.classId using the newName stored by ClassNameSaveListener,
 * so that listener must have run first.
 */
package com.torreto.lexue.teacher.activity.me;

import android.view.View;

class ClassNameSubmitListener implements View.OnClickListener {

    final ClassNameChangeActivity activity;

    ClassNameSubmitListener(ClassNameChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateClassName(activity.classId, activity.newName);
    }
}
