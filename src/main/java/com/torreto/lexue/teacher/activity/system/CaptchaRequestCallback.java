/*
 * Drives the captcha button around a send-captcha request. The button is disabled in onPrepare,
 * and success starts a 60-second countdown that keeps it disabled until the countdown task
 * re-enables it. Either error path toasts and re-enables it at once so the request can be retried.
 */
package com.torreto.lexue.teacher.activity.system;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class CaptchaRequestCallback extends ApiResultCallback<ApiResult> {

	final SystemPhoneActivity activity;

	CaptchaRequestCallback(final SystemPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPrepare() {
		activity.captchaButton.setEnabled(false);
	}

	@Override
	public void onApiSuccess(final ApiResult result) {
		activity.countdownSeconds = 60;
		activity.updateCaptchaText();
		activity.scheduleTick();
	}

	@Override
	public void onApiError(final ApiResult result) {
		ToastUtils.showToast(result.getMessage());
		activity.captchaButton.setEnabled(true);
	}

	@Override
	public void onError(final int responseCode, final Exception error) {
		ToastUtils.showNetworkError();
		activity.captchaButton.setEnabled(true);
	}
}
