/*
 * Closes the activity's loading dialog when its view is clicked; loadingDialog must already have
 * been created.
 */
package com.torreto.lexue.teacher.activity.me;

import android.view.View;

class ClassNameDismissListener implements View.OnClickListener {

    final ClassNameChangeActivity activity;

    ClassNameDismissListener(ClassNameChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.dismiss();
    }
}
