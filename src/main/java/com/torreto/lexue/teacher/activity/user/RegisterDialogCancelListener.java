package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class RegisterDialogCancelListener implements View.OnClickListener {
    final UserTeacherRegisterActivity activity;

    RegisterDialogCancelListener(UserTeacherRegisterActivity userTeacherRegisterActivity) {
        this.activity = userTeacherRegisterActivity;
    }

    /**
     * Closes the confirm dialog without submitting. Expects dialog to be set when this
     * fires.
     */
    public void onClick(View view) {
        this.activity.dialog.dismiss();
    }
}
