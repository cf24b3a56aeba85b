/*
 * Reports the outcome of a password change request. Server success and server error both show the
 * message the server sent, and a transport failure shows the generic network error toast.
 */
package com.torreto.lexue.teacher.activity.me;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class ResetPwdCallback extends ApiResultCallback<ApiResult> {

    final ResetPwdClickListener outer;

    ResetPwdCallback(ResetPwdClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
    }

    @Override
    public void onApiSuccess(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
    }

    @Override
    public void onError(int code, Exception e) {
        ToastUtils.showNetworkError();
    }
}
