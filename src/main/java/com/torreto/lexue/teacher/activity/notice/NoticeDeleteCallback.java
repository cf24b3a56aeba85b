/*
 * Handles the server reply to deleting a notice from the detail screen. Failures only show a
 * toast. Success updates the local post pool and closes the screen with a result.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.app.Activity;
import android.content.Intent;

import com.torreto.lexue.teacher.application.PostPools;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiExtraCooperator;
import com.torreto.utils.http.callback.api.ApiIntegerResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class NoticeDeleteCallback extends ApiIntegerResultCallback<ApiResult> {
    final NoticeDetailActivity activity;

    NoticeDeleteCallback(NoticeDetailActivity activity, ApiExtraCooperator cooperator) {
        super(cooperator);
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

    /**
     * The integer payload is the id removed from PostPools.PostPool. The caller gets RESULT_OK
     * plus the activity's noticeId under EXTRA_ID, so it can drop that entry from its own list.
     */
    public void onApiSuccess(ApiResult res, Integer data) {
        PostPools.PostPool.removePost(data);
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("EXTRA_ID", activity.noticeId));
        activity.finish();
    }
}
