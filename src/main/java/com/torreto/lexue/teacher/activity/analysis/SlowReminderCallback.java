/*
 * Handles the answer to a slow-student reminder: success shows a confirmation toast and reloads
 * the slow list, while network and API failures each show a toast.
 */
package com.torreto.lexue.teacher.activity.analysis;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiIntegerResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class SlowReminderCallback extends ApiIntegerResultCallback<ApiResult> {

	SlowReminderCallback(AnalysisFinishSituationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onApiSuccess(ApiResult result, Integer item) {
		handleSlowRemindSuccess(result, item);
	}

	@Override
	public void onError(int what, Exception e) {
		ToastUtils.showNetworkError();
	}

	@Override
	public void onApiError(ApiResult result) {
		ToastUtils.showToast(result.getMessage());
	}

	public void handleSlowRemindSuccess(ApiResult result, Integer item) {
		ToastUtils.showToast("提醒成功");
		// Reloading fetches the slow list again through the activity, so the adapter is refreshed
		// from a new response.
		activity.loadSlowStudents();
	}

	final AnalysisFinishSituationActivity activity;
}
