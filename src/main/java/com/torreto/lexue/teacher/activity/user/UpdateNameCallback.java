/*
 * Handles an upload reply on the settings screen. Network and API errors dismiss the loading
 * dialog and show a toast. Success leaves the dialog open and passes the returned string straight
 * to updateAvatar, so the avatar step that follows is what ends the loading state.
 */
package com.torreto.lexue.teacher.activity.user;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiStringResultCallback;

class UpdateNameCallback extends ApiStringResultCallback<ApiResult> {

	final UserSettingActivity activity;
	
	UpdateNameCallback(UserSettingActivity userSettingActivity) {
		activity = userSettingActivity;
	}

	@Override
	public void onApiSuccess(ApiResult result, String value) {
		handleNameUpdated(result, value);
	}

	@Override
	public void onError(int code, Exception e) {
		activity.loadingDialog.dismiss();
		ToastUtils.showNetworkError();
	}

	public void handleNameUpdated(ApiResult result, String name) {
		// On success, the uploaded file name becomes the avatar.
		activity.updateAvatar(name);
	}

	@Override
	public void onApiError(ApiResult result) {
		activity.loadingDialog.dismiss();
		ToastUtils.showToast(result.getMessage());
	}
}
