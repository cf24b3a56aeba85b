/*
 * Handles the answer to a late-student reminder: success shows a confirmation toast and reloads
 * the late list, while network and API failures each show a toast.
 */
package com.torreto.lexue.teacher.activity.analysis;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiIntegerResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class LateReminderCallback extends ApiIntegerResultCallback<ApiResult> {

	LateReminderCallback(AnalysisFinishSituationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onApiSuccess(ApiResult result, Integer item) {
		handleLateRemindSuccess(result, item);
	}

	@Override
	public void onError(int what, Exception e) {
		ToastUtils.showNetworkError();
	}

	@Override
	public void onApiError(ApiResult result) {
		ToastUtils.showToast(result.getMessage());
	}

	public void handleLateRemindSuccess(ApiResult result, Integer item) {
		ToastUtils.showToast("提醒成功");
		// Reloading fetches the late list again through the activity, so the adapter is refreshed
		// from a new response.
		activity.loadLateStudents();
	}

	final AnalysisFinishSituationActivity activity;
}
