/*
 * Checkbox listener that shows or hides the new-password field's text. It passes the checked state
 * to PasswordEncoder.setPasswordVisible, so checked means visible.
 */
package com.torreto.lexue.teacher.activity.user;

import android.widget.CompoundButton;

import com.torreto.lexue.teacher.util.PasswordEncoder;

class ForgetPasswordPasswordToggleListener implements CompoundButton.OnCheckedChangeListener {

    final UserForgetPasswordActivity activity;

    ForgetPasswordPasswordToggleListener(UserForgetPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PasswordEncoder.setPasswordVisible(activity.newPasswordEdit, isChecked);
    }

}
