/*
 * Handles the reply to an avatar update from settings, and every outcome dismisses the loading
 * dialog first. On success, the returned avatar string is stored on the session teacher and saved,
 * and the avatar is redrawn. It also sets profileChanged, which makes the settings back button
 * return result 66.
 */
package com.torreto.lexue.teacher.activity.user;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiStringResultCallback;

class UpdateAvatarCallback extends ApiStringResultCallback<ApiResult> {

	final UserSettingActivity activity;
	
	UpdateAvatarCallback(UserSettingActivity userSettingActivity) {
		activity = userSettingActivity;
	}

	@Override
	public void onApiSuccess(ApiResult result, String value) {
		handleAvatarUpdated(result, value);
	}

	@Override
	public void onError(int code, Exception e) {
		activity.loadingDialog.dismiss();
		ToastUtils.showNetworkError();
	}

	public void handleAvatarUpdated(ApiResult result, String avatar) {
		activity.loadingDialog.dismiss();
		TeacherSession.getTeacher().setAvatar(avatar);
		TeacherSession.saveTeacher();
		activity.loadAvatar(avatar);
		activity.profileChanged = true;
	}

	@Override
	public void onApiError(ApiResult result) {
		activity.loadingDialog.dismiss();
		ToastUtils.showToast(result.getMessage());
	}
}
