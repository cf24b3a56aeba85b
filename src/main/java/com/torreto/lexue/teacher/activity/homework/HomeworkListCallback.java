/*
 * Receives a page of published homework for HomeworkListActivity and passes it to the activity's
 * list helper. Errors only produce a toast: the server message for an API error, or a network
 * message for a transport failure.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.model.HomeworkModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class HomeworkListCallback extends ApiModelResultCallback<ApiListResult, List<HomeworkModel>> {

	final HomeworkListActivity activity;

	HomeworkListCallback(HomeworkListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onApiError(ApiResult result) {
		// The cast assumes that this request's error result is an ApiListResult.
		showError((ApiListResult) result);
	}

	@Override
	public void onError(int errcode, Exception exception) {
		ToastUtils.showNetworkError();
	}

	public void showError(ApiListResult result) {
		ToastUtils.showToast(result.getMessage());
	}

	public void onApiSuccess(ApiListResult result, List<HomeworkModel> obj) {

		// 日志记录
		System.out.println(getOriginal());
		// setCurrentPosition is called with the server's count before loadData, so the helper
		// already has the new position when it receives the items.
		activity.listHelper.setCurrentPosition(result.getCount());
		activity.listHelper.loadData(obj);

	}
}
