/*
 * Receives the notice detail response. Any failure shows a toast and finishes the detail screen,
 * since there is nothing to display.
 */
package com.torreto.lexue.teacher.activity.notice;

import com.torreto.lexue.teacher.model.NoticeModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class NoticeDetailLoadCallback extends ApiModelResultCallback<ApiResult, NoticeModel> {
    final NoticeDetailActivity activity;

    NoticeDetailLoadCallback(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int statusCode, Exception e) {
        ToastUtils.showNetworkError();
        activity.finish();
    }

    @Override
    public void onApiError(ApiResult res) {
        ToastUtils.showToast(res.getMessage());
        activity.finish();
    }

    public void onApiSuccess(ApiResult res, NoticeModel data) {
        // The response may arrive after the user has left, so binding into an activity that is
        // already finishing is skipped.
        if (!activity.isFinishing()) {
            activity.bindNotice(data);
        }
    }
}
