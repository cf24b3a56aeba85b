/*
 * Handles the reply to closing a notice. Success changes nothing because the close box is already
 * locked checked. Any failure unlocks and unchecks the box and shows a toast.
 */
package com.torreto.lexue.teacher.activity.notice;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class NoticeVoteCallback extends ApiResultCallback<ApiResult> {
    final NoticeDetailActivity activity;

    NoticeVoteCallback(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int statusCode, Exception e) {
        // Re-enabling before unchecking leaves the box usable for another attempt. Setting it to
        // false does not reopen the dialog, because the checked listener acts only on true.
        activity.closeCheckBox.setEnabled(true);
        activity.closeCheckBox.setChecked(false);
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiSuccess(ApiResult result) {}

    @Override
    public void onApiError(ApiResult res) {
        activity.closeCheckBox.setEnabled(true);
        activity.closeCheckBox.setChecked(false);
        ToastUtils.showToast(res.getMessage());
    }
}
