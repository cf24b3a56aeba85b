/*
 * Handles replies the same way as the integer-result report callback, but for calls whose success
 * carries no integer data. Success toasts thanks and finishes the activity, API errors toast the
 * server message, and network failures toast a generic error and print to standard output.
 */
package com.torreto.lexue.teacher.activity.student;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class ReportReadCallback extends ApiResultCallback<ApiResult> {

	final TitleErrorActivity activity;

	ReportReadCallback(final TitleErrorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(final int responseCode, final Exception error) {
		ToastUtils.showNetworkError();
		System.out.println(responseCode + "--chineseReportReadQuestion----Exception----------" + error);
	}

	@Override
	public void onApiSuccess(final ApiResult result) {
		ToastUtils.showToast("提交成功，感谢您的建议，我们会尽快为您处理！");
		activity.finish();
	}

	@Override
	public void onApiError(final ApiResult result) {
		ToastUtils.showToast(result.getMessage());
	}

}
