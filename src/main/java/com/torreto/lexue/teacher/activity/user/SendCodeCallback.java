/*
 * Handles the captcha request reply and disables the button while the request runs. Success starts
 * a 60-second countdown driven by scheduleCountdown. Any API or network error re-enables the
 * button and shows a toast.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.Gravity;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class SendCodeCallback extends ApiResultCallback<ApiResult> {

	final UserRegisterActivity activity;
	
	SendCodeCallback(UserRegisterActivity userRegisterActivity) {
		activity = userRegisterActivity;
	}

	@Override
	protected void onPrepare() {
		this.activity.captchaButton.setEnabled(false);
	}
	
	@Override
	public void onApiSuccess(ApiResult result) {
		// After sixty ticks of the countdown runnable, the button becomes usable again.
		activity.remainingSeconds = 60;
		activity.updateCaptchaButton();
		activity.scheduleCountdown();
	}

	@Override
	public void onApiError(ApiResult result) {
		activity.captchaButton.setEnabled(true);
		ToastUtils.showToastWithGravity(result.getMessage(), Gravity.CENTER);
	}

	@Override
	public void onError(int code, Exception e) {
		activity.captchaButton.setEnabled(true);
		ToastUtils.showNetworkError();
	}

}
