/*
 * Reports the outcome of the close-notice request started by NoticeCloseListener: a network
 * failure shows the generic network toast, success shows a plain "success" toast, and an API error
 * shows nothing.
 */
package com.torreto.lexue.teacher.activity.find;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class NoticeCloseCallback extends ApiResultCallback<ApiResult> {

    final NoticeCloseListener parent;

    public NoticeCloseCallback(NoticeCloseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(int status, Exception e) {
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiSuccess(ApiResult result) {
        ToastUtils.showToast("success");

    }

    @Override
    public void onApiError(ApiResult result) {

    }

}
