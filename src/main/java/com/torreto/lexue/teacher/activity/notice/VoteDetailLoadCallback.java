/*
 * Loads a vote's details into VoteDetailActivity. A network failure or an API error shows a toast
 * and finishes the activity. A successful load binds the notice model to the screen.
 */
package com.torreto.lexue.teacher.activity.notice;

import com.torreto.lexue.teacher.model.NoticeModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class VoteDetailLoadCallback extends ApiModelResultCallback<ApiResult, NoticeModel> {
	final VoteDetailActivity activity;

	VoteDetailLoadCallback(VoteDetailActivity voteDetailActivity) {
		super();
		activity = voteDetailActivity;
	}

	@Override
	public void onError(int errorCode, Exception exception) {
		ToastUtils.showNetworkError();
		activity.finish();
	}

	@Override
	public void onApiError(ApiResult apiResult) {
		ToastUtils.showToast(apiResult.getMessage());
		activity.finish();
	}

	public void onApiSuccess(ApiResult result, NoticeModel notice) {
		// The response can arrive after the activity has started finishing, so binding is skipped
		// in that case.
		if (!activity.isFinishing()) {
			activity.bindNotice(notice);
		}
	}
}
