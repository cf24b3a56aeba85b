/*
 * Second step of changing a class avatar: it handles the reply to attaching the uploaded URL to
 * the class. Every path dismisses the loading dialog that uploadAvatar opened. Only on success is
 * the URL stored in newAvatarUrl, so that leaving the screen reports CHANGE_PICTURE, and shown in
 * the head image.
 */
package com.torreto.lexue.teacher.activity.me;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiStringResultCallback;

/**
 * 个人中心-班级设置页面
 * 
 */
class ClassAvatarUpdateCallback extends ApiStringResultCallback<ApiResult> {
	final MeClassSetActivity activity;

	ClassAvatarUpdateCallback(MeClassSetActivity activity) {
		this.activity = activity;
	}

	public void onApiSuccess(ApiResult r, String avatarUrl) {
		activity.loadingDialog.dismiss();
		System.out.println("------新图片地址------------" + avatarUrl);
		activity.newAvatarUrl = avatarUrl;
		activity.loadAvatar(avatarUrl);
	}

	@Override
	public void onApiError(ApiResult r) {
		activity.loadingDialog.dismiss();
		ToastUtils.showToast(r.getMessage());
	}

	@Override
	public void onError(int ret, Exception e) {
		activity.loadingDialog.dismiss();
		ToastUtils.showNetworkError();
		System.out.println(ret + "-----Exception-----班级头像----" + e);
	}

}
