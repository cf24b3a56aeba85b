/*
 * Routes the phone-binding reply. Success opens the activity's success dialog, an API error toasts
 * the server message, and a network failure toasts a generic error.
 */
package com.torreto.lexue.teacher.activity.system;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class BindPhoneCallback extends ApiResultCallback<ApiResult> {

	final SystemPhoneActivity activity;

	BindPhoneCallback(final SystemPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onApiSuccess(final ApiResult result) {
		activity.showSuccessDialog();
	}

	@Override
	public void onApiError(final ApiResult result) {
		ToastUtils.showToast(result.getMessage());
	}

	@Override
	public void onError(final int responseCode, final Exception error) {
		ToastUtils.showNetworkError();
	}

}
