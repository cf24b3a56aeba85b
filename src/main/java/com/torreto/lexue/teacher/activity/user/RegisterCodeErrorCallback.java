/*
 * When onLengthExceeded fires, this marks the confirm-password input invalid and shows the
 * password maximum-length message centred on screen. The cause and locked arguments are ignored.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.Gravity;

import com.torreto.lexue.teacher.util.PasswordEncoder.LengthLimitFilter.PasswordVerifyCallback;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.util.ViewUtils;

class RegisterCodeErrorCallback implements PasswordVerifyCallback {

	 final UserRegisterActivity activity;
	
	RegisterCodeErrorCallback(UserRegisterActivity userRegisterActivity) {
		activity = userRegisterActivity;
	}

	@Override
	public void onLengthExceeded(int cause, int locked) {
		ViewUtils.markInvalid(activity.passwordConfirmInput);
		ToastUtils.showToastWithGravity(UserRegisterActivity.PASSWORD_MAX_ERROR_TEXT, Gravity.CENTER);
	}
}
