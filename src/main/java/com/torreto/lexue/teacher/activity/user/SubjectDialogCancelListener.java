/*
 * Cancel button of the subject screen's dialog: it closes the dialog and leaves the selections and
 * subject unchanged.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class SubjectDialogCancelListener implements View.OnClickListener {
    final UserSubjectActivity activity;

    SubjectDialogCancelListener(UserSubjectActivity userSubjectActivity) {
        this.activity = userSubjectActivity;
    }

    public void onClick(View view) {
        this.activity.dialog.dismiss();
    }
}
