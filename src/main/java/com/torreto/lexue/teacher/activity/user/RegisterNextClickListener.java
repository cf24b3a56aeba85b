/*
 * Moves registration forward only when validateName passes: it then sets captchaSent and calls
 * requestCaptcha. A failed check leaves both untouched.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class RegisterNextClickListener implements View.OnClickListener {

	final UserRegisterActivity activity;
	
	RegisterNextClickListener(UserRegisterActivity userRegisterActivity) {
		activity = userRegisterActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateName()) {
			activity.captchaSent = true;
			activity.requestCaptcha();
		}
	}
}
