/*
 * Handles the server reply to an error report. An API success shows a fixed thank-you toast and
 * closes the activity, and an API error toasts the server's message. A transport error shows the
 * generic network toast and prints the code and exception to standard output.
 */
package com.torreto.lexue.teacher.activity.student;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiIntegerResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class ReportCallback extends ApiIntegerResultCallback<ApiResult> {

	final TitleErrorActivity activity;

	ReportCallback(final TitleErrorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int responseCode, Exception error) {
		ToastUtils.showNetworkError();
		System.out.println(responseCode + "--reportQuestion----Exception----------" + error);
	}

	@Override
	public void onApiSuccess(ApiResult result, Integer data) {
		showSubmitSuccess(result, data);
	}

	@Override
	public void onApiError(ApiResult result) {
		ToastUtils.showToast(result.getMessage());
	}

	/**
	 * The result and integer data are not used; success always means toast, then finish.
	 */
	public void showSubmitSuccess(final ApiResult result, final Integer data) {
		ToastUtils.showToast("提交成功，感谢您的建议，我们会尽快为您处理！");
		activity.finish();
	}

}
