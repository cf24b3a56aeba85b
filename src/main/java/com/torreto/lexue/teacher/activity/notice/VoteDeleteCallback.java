/*
 * Handles the response to a vote deletion. A network or API error only shows a toast and keeps the
 * screen open. On success, the post is removed from the local pool, RESULT_OK is returned with the
 * vote id under "EXTRA_ID", and the activity finishes.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.app.Activity;
import android.content.Intent;

import com.torreto.lexue.teacher.application.PostPools;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiExtraCooperator;
import com.torreto.utils.http.callback.api.ApiIntegerResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class VoteDeleteCallback extends ApiIntegerResultCallback<ApiResult> {
	final VoteDetailActivity activity;

	VoteDeleteCallback(VoteDetailActivity voteDetailActivity, ApiExtraCooperator cooperator) {
		super(cooperator);
		activity = voteDetailActivity;
	}

	@Override
	public void onError(int errorCode, Exception exception) {
		ToastUtils.showNetworkError();
	}

	@Override
	public void onApiError(ApiResult apiResult) {
		ToastUtils.showToast(apiResult.getMessage());
	}

	/**
	 * votePostId is the integer delivered with the successful result, and it selects which post to
	 * remove from PostPools.
	 */
	public void onApiSuccess(ApiResult result, Integer votePostId) {
		PostPools.PostPool.removePost(votePostId.intValue());
		activity.setResult(Activity.RESULT_OK,
				new Intent().putExtra("EXTRA_ID", activity.voteId));
		activity.finish();
	}
}
