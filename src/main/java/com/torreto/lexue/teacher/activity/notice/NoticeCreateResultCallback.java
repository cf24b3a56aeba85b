/*
 * Handles the create-notice API response. Success advances the shared progress dialog by one step.
 * A network failure or an API error shows a toast and switches the dialog to its failed state.
 */
package com.torreto.lexue.teacher.activity.notice;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class NoticeCreateResultCallback extends ApiResultCallback<ApiResult> {
	final NoticeCreateFragment fragment;

	NoticeCreateResultCallback(NoticeCreateFragment noticeCreateFragment) {
		super();
		fragment = noticeCreateFragment;
	}

	@Override
	public void onError(int errorCode, Exception exception) {
		ToastUtils.showNetworkError();
		fragment.progressDialog.showFailed();
	}

	@Override
	public void onApiSuccess(ApiResult result) {
		// This is the "+1" step counted in submit, so it comes after all the image upload steps.
		fragment.progressDialog.advance();
	}

	@Override
	public void onApiError(ApiResult result) {
		ToastUtils.showToast(result.getMessage());
		fragment.progressDialog.showFailed();
	}
}
