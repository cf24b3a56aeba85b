/*
 * Submits registration only after validateForm passes. It hides the keyboard from the password
 * field first, so the keyboard does not stay open over the screen.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

import com.torreto.lexue.teacher.util.ActivityHelper;

class RegisterSubmitClickListener implements View.OnClickListener {

	final UserRegisterActivity activity;
	
	RegisterSubmitClickListener(UserRegisterActivity userRegisterActivity) {
		activity = userRegisterActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateForm()) {
			ActivityHelper.hideKeyboard(activity.passwordInput);
			activity.register();
		}
	}
}
