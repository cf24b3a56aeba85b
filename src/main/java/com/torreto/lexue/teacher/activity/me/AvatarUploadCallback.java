/*
 * First step of changing a class avatar: it handles the reply to the image upload. On success it
 * passes the returned URL to updateClassAvatar and leaves the loading dialog open for
 * ClassAvatarUpdateCallback to close. On failure it closes the dialog and shows the server message
 * or a network toast.
 */
package com.torreto.lexue.teacher.activity.me;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiStringResultCallback;

/**
 * 个人中心-班级设置页面
 * 
 */
class AvatarUploadCallback extends ApiStringResultCallback<ApiResult> {
	final MeClassSetActivity activity;

	AvatarUploadCallback(MeClassSetActivity activity) {
		this.activity = activity;
	}

	public void onApiSuccess(ApiResult r, String avatarUrl) {
		activity.updateClassAvatar(avatarUrl, activity.classModel.getId());
	}

	@Override
	public void onApiError(ApiResult r) {
		activity.loadingDialog.dismiss();
		ToastUtils.showToast(r.getMessage());
	}

	@Override
	public void onError(int ret, Exception e) {
		ToastUtils.showNetworkError();
		activity.loadingDialog.dismiss();
	}

}
