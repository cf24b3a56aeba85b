/*
 * Handles the outcome of the reset-password request. Success opens the activity's success dialog.
 * A server rejection shows the server's message in a centred toast. A transport failure shows the
 * generic network-error toast.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.Gravity;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class ForgetPasswordVerifyCallback extends ApiResultCallback<ApiResult> {

    final UserForgetPasswordActivity activity;

    ForgetPasswordVerifyCallback(UserForgetPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onApiSuccess(ApiResult result) {
        activity.showSuccessDialog();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToastWithGravity(result.getMessage(), Gravity.CENTER);
    }

    @Override
    public void onError(int code, Exception e) {
        ToastUtils.showNetworkError();
    }

}
