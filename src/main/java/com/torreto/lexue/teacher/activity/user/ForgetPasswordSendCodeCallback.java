/*
 * Drives the captcha button through a send-code request. onPrepare disables the button so it
 * cannot be pressed again mid-request. Either failure path re-enables it and shows a toast.
 * Success starts the countdown, and CountdownRunnable then re-enables the button.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.Gravity;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class ForgetPasswordSendCodeCallback extends ApiResultCallback<ApiResult> {

    final UserForgetPasswordActivity activity;

    ForgetPasswordSendCodeCallback(UserForgetPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onApiSuccess(ApiResult result) {
        // CountdownRunnable decrements before it checks the count, so starting at 60 the button
        // comes back on the 60th run.
        activity.countdownSeconds = 60;
        activity.updateCaptchaButton();
        activity.scheduleCountdown();
    }

    @Override
    public void onApiError(ApiResult result) {
        activity.captchaButton.setEnabled(true);
        ToastUtils.showToastWithGravity(result.getMessage(), Gravity.CENTER);
    }

    @Override
    public void onError(int code, Exception e) {
        activity.captchaButton.setEnabled(true);
        ToastUtils.showNetworkError();
    }

    @Override
    protected void onPrepare() {
        activity.captchaButton.setEnabled(false);
    }

}
