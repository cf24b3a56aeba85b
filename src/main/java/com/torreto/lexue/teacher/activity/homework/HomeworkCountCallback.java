/*
 * Handles the response carrying a homework count for HomeworkListActivity. A success updates the
 * counter and, when the count is positive, asks the activity to check its regular hint. API errors
 * toast the server message, and transport errors toast a network error.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiIntegerResultCallback;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiResult;

class HomeworkCountCallback extends ApiIntegerResultCallback<ApiListResult> {

	final HomeworkListActivity activity;

	HomeworkCountCallback(HomeworkListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onApiError(ApiResult result) {
		// The cast assumes that the error result for this request is an ApiListResult.
		showError((ApiListResult) result);
	}

	@Override
	public void onError(int errcode, Exception exception) {
		ToastUtils.showNetworkError();
	}

	public void showError(ApiListResult result) {
		ToastUtils.showToast(result.getMessage());
	}

	public void onApiSuccess(ApiListResult result, Integer obj) {
		// The counter is capped at 99, so a count of 150 shows as 99; the hint check still uses
		// the uncapped value.
		activity.updateCounter(Math.min(99, obj.intValue()));
		if (obj.intValue() > 0) {
			activity.checkRegularHint();
		}
	}
}
