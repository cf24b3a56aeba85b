/*
 * Handles the main password input when onLengthExceeded fires. It marks passwordInput invalid and
 * shows the maximum-length message centred on screen, ignoring the cause and locked arguments.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.Gravity;

import com.torreto.lexue.teacher.util.PasswordEncoder.LengthLimitFilter.PasswordVerifyCallback;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.util.ViewUtils;

class RegisterPhoneErrorCallback implements PasswordVerifyCallback {

	final UserRegisterActivity activity;
	
	RegisterPhoneErrorCallback(UserRegisterActivity userRegisterActivity) {
		activity = userRegisterActivity;
	}

	@Override
	public void onLengthExceeded(int cause, int locked) {
		ViewUtils.markInvalid(activity.passwordInput);
		ToastUtils.showToastWithGravity(UserRegisterActivity.PASSWORD_MAX_ERROR_TEXT, Gravity.CENTER);
	}
}
