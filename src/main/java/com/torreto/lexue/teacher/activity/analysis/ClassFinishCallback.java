/*
 * Receives a class's finish statistics and passes them to the finish-situation screen through
 * showFinishStats; network failures and API errors each only show a toast.
 */
package com.torreto.lexue.teacher.activity.analysis;

import com.torreto.lexue.teacher.model.GetClassFinish;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class ClassFinishCallback extends ApiModelResultCallback<ApiResult, GetClassFinish> {

	ClassFinishCallback(AnalysisFinishSituationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onApiSuccess(ApiResult result, GetClassFinish item) {
		showClassFinish(result, item);
	}

	@Override
	public void onError(int what, Exception e) {
		ToastUtils.showNetworkError();
	}

	@Override
	public void onApiError(ApiResult result) {
		ToastUtils.showToast(result.getMessage());
	}

	public void showClassFinish(ApiResult result, GetClassFinish item) {
		// The raw response is logged before the null check, so it prints even when no model was
		// parsed.
		System.out.println("-------getClassFinish------" + getOriginal());
		// A null model leaves the screen showing whatever it had before.
		if (item != null) {
			activity.showFinishStats(item);
		}
	}

	final AnalysisFinishSituationActivity activity;
}
