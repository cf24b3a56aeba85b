/*
 * Handles the answer to praising an early-finishing student: success shows a confirmation toast
 * and reloads the early list, while network and API failures each show a toast.
 */
package com.torreto.lexue.teacher.activity.analysis;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiIntegerResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class PraiseCallback extends ApiIntegerResultCallback<ApiResult> {

	PraiseCallback(AnalysisFinishSituationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onApiSuccess(ApiResult result, Integer item) {
		handlePraiseSuccess(result, item);
	}

	@Override
	public void onError(int what, Exception e) {
		ToastUtils.showNetworkError();
	}

	@Override
	public void onApiError(ApiResult result) {
		ToastUtils.showToast(result.getMessage());
	}

	public void handlePraiseSuccess(ApiResult result, Integer item) {
		ToastUtils.showToast("表扬成功");
		// Reloading fetches the early list again through the activity, so the adapter is refreshed
		// from a new response.
		activity.loadEarlyStudents();
	}

	final AnalysisFinishSituationActivity activity;
}
