/*
 * Click handler that empties the forgot-password phone field by setting its text to an empty
 * string.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class ForgetPasswordClearClickListener implements View.OnClickListener {

    final UserForgetPasswordActivity activity;

    ForgetPasswordClearClickListener(UserForgetPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phoneEdit.setText("");
    }

}
