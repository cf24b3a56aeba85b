/*
 * Handles a student's reading-mission detail response. A non-null model goes to the activity's
 * showResult and a null one is ignored. API errors show the server message as a toast, and network
 * failures show a generic toast.
 */
package com.torreto.lexue.teacher.activity.chinese;

import com.torreto.lexue.teacher.model.GetReadMissionStudentResult;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class ReadDetailCallback extends ApiModelResultCallback<ApiResult, GetReadMissionStudentResult> {
	final ChineseStudentReadDetailActivity activity;

	ReadDetailCallback(final ChineseStudentReadDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onApiError(ApiResult result) {
		ToastUtils.showToast(result.getMessage());
	}
	
	@Override
	public void onError(int errorType, Exception e) {
		System.out.println("---------onError---------"+e);
		ToastUtils.showNetworkError();
	}

	public void onApiSuccess(ApiResult result, GetReadMissionStudentResult model) {
		System.out.println("--------onApiSuccess-------"+getOriginal());
		if (model !=null) {
			activity.showResult(model);
		}
	}
}
