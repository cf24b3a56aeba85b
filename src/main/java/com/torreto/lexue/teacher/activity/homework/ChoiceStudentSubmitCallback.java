/*
 * Reports the result of submitting the chosen students: errors show a toast and keep the screen
 * open, while success shows a confirmation toast, sets result code 777 for the caller and closes
 * the activity.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class ChoiceStudentSubmitCallback extends ApiResultCallback<ApiResult> {
    final HomeWorkChoiceStudentActivity activity;

    ChoiceStudentSubmitCallback(HomeWorkChoiceStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int httpCode, Exception error) {
        System.out.println("---------onError---------" + error);
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
    }

    @Override
    public void onApiSuccess(ApiResult result) {
        ToastUtils.showToast("补发成功");
        // The result must be set before finish() so the calling activity receives 777.
        activity.setResult(777);
        activity.finish();
    }
}
