/*
 * Receives the completion-statistics response for HomeworkExecutionActivity and routes each
 * outcome: a transport failure logs, shows a network toast and closes the activity, an API error
 * only shows the server message, and a success hands a non-null Completion to the activity for
 * display.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.model.Completion;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class CompletionCallback extends ApiModelResultCallback<ApiResult, Completion> {

    final HomeworkExecutionActivity activity;

    CompletionCallback(HomeworkExecutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errcode, Exception exception) {
        System.out.println("---------onError---------"+exception);
        ToastUtils.showNetworkError();
        // Closing here means a failed load does not leave the screen open without data, whereas an
        // API error keeps it open.
        activity.finish();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
    }

    public void onApiSuccess(ApiResult result, Completion obj) {

        // 日志记录
        System.out.println(getOriginal());
        // A null model on success is ignored, so the activity keeps whatever it showed before.
        if (obj != null) {
            activity.showCompletion(obj);
        }
    }
}
