/*
 * Toggles whether the registration password field shows its text. The checked state is passed
 * straight to PasswordEncoder.setPasswordVisible for that field.
 */
package com.torreto.lexue.teacher.activity.user;

import android.widget.CompoundButton;

import com.torreto.lexue.teacher.util.PasswordEncoder;

class PasswordToggleListener implements CompoundButton.OnCheckedChangeListener {

	final UserRegisterActivity activity;
	
	PasswordToggleListener(UserRegisterActivity userRegisterActivity) {
		activity = userRegisterActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		PasswordEncoder.setPasswordVisible(activity.passwordInput, isChecked);
	}
}
