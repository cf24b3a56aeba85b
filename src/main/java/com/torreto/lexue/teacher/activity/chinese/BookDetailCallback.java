/*
 * Handles the response of a reading-detail request for BookDetailActivity. A transport failure
 * shows the network-error toast and closes the screen. A server-reported error only toasts its
 * message. A success hands a non-null GetReadDetail to showDetail.
 */
package com.torreto.lexue.teacher.activity.chinese;

import com.torreto.lexue.teacher.model.GetReadDetail;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class BookDetailCallback extends ApiModelResultCallback<ApiResult, GetReadDetail> {

	final BookDetailActivity activity;

	BookDetailCallback(BookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int errCode, Exception e) {
		System.out.println("-----onError-----" + e);
		ToastUtils.showNetworkError();
		activity.finish();
	}

	@Override
	public void onApiError(ApiResult result) {
		System.out.println("-----onApiError-----" + result);
		ToastUtils.showToast(result.getMessage());
	}


	public void onApiSuccess(ApiResult result, GetReadDetail data) {
		System.out.println("-----onApiSuccess-----" + getOriginal());
		// A null payload leaves the screen unchanged, with nothing shown.
		if (data != null)
            activity.showDetail(data);
	}
}
