/*
 * Checkbox listener that toggles whether the confirmation field's text is visible. It passes the
 * checked state to PasswordEncoder.setPasswordVisible for confirmEdit.
 */
package com.torreto.lexue.teacher.activity.user;

import android.widget.CompoundButton;

import com.torreto.lexue.teacher.util.PasswordEncoder;

class ForgetPasswordPhoneToggleListener implements CompoundButton.OnCheckedChangeListener {

    final UserForgetPasswordActivity activity;

    ForgetPasswordPhoneToggleListener(UserForgetPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PasswordEncoder.setPasswordVisible(activity.confirmEdit, isChecked);
    }

}
