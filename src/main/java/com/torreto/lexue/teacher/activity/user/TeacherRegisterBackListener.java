/*
 * Back button on the teacher register screen: sets result code 999 before finishing, and the
 * opening activity receives that code in onActivityResult.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class TeacherRegisterBackListener implements View.OnClickListener {
    final UserTeacherRegisterActivity activity;

    TeacherRegisterBackListener(UserTeacherRegisterActivity userTeacherRegisterActivity) {
        this.activity = userTeacherRegisterActivity;
    }

    public void onClick(View view) {
        this.activity.setResult(999);
        this.activity.finish();
    }
}
