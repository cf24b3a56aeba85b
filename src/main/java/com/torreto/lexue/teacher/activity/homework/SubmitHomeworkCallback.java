/*
 * Reports the outcome of a reminder request on HomeworkExecutionActivity through toasts only: a
 * fixed success message, the server's message on an API error, or a network error on a transport
 * failure. Unlike CompletionCallback, it does not close the activity.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class SubmitHomeworkCallback extends ApiResultCallback<ApiResult> {

    final HomeworkExecutionActivity activity;

    SubmitHomeworkCallback(HomeworkExecutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errcode, Exception exception) {
        System.out.println("---------onError---------"+exception);
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiSuccess(ApiResult result) {
        ToastUtils.showToast("催交成功");
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
    }
}
