/*
 * Confirm button of the register dialog: a tap goes straight to submitRegister on the activity,
 * with no checks in this listener.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class RegisterDialogConfirmListener implements View.OnClickListener {
    final UserTeacherRegisterActivity activity;

    RegisterDialogConfirmListener(UserTeacherRegisterActivity userTeacherRegisterActivity) {
        this.activity = userTeacherRegisterActivity;
    }

    public void onClick(View view) {
        this.activity.submitRegister();
    }
}
