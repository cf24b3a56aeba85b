/*
 * Links a checkable control to the confirm-password field. Checking it passes true to
 * PasswordEncoder.setPasswordVisible for that field, and unchecking passes false.
 */
package com.torreto.lexue.teacher.activity.user;

import android.widget.CompoundButton;

import com.torreto.lexue.teacher.util.PasswordEncoder;

class ConfirmPasswordToggleListener implements
		CompoundButton.OnCheckedChangeListener {

	final UserRegisterActivity activity;
	
	ConfirmPasswordToggleListener(UserRegisterActivity userRegisterActivity) {
		activity = userRegisterActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		PasswordEncoder.setPasswordVisible(activity.passwordConfirmInput, isChecked);
	}
}
