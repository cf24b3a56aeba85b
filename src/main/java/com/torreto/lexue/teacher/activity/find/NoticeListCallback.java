/*
 * Handles the result of the notice list request. Failures show a toast, and success replaces the
 * activity's notices with the returned data.
 */
package com.torreto.lexue.teacher.activity.find;

import com.torreto.lexue.teacher.model.NoticeModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

/**
 * Fills the list that the activity's adapter shares, then redraws it.
 */
class NoticeListCallback extends ApiModelResultCallback<ApiListResult, List<NoticeModel>> {

	final FindNoticeActivity activity;

	NoticeListCallback(FindNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int statusCode, Exception e) {
		ToastUtils.showNetworkError();
	}

	@Override
	public void onApiError(ApiResult res) {
		ToastUtils.showToast(res.getMessage());
	}

	public void onApiSuccess(ApiListResult res, List<NoticeModel> data) {
		// Cleared before adding, so the list holds only the latest result; a null payload leaves
		// it empty instead of failing.
		activity.notices.clear();
		if (data != null) {
			activity.notices.addAll(data);
		}
		// The adapter reads this same list, so it must be told the data changed.
		activity.adapter.notifyDataSetChanged();
	}
}
