/*
 * Receives the result of the single-question request for a student. Transport failures show a
 * generic network toast, API errors show the server's message, and a non-null success body goes to
 * showQuestion; a null body changes no views.
 */
package com.torreto.lexue.teacher.activity.student;

import com.torreto.lexue.teacher.model.QuestionModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class QuestionCallback extends ApiModelResultCallback<ApiResult, QuestionModel> {
    final StudentTitleDetailActivity activity;

    QuestionCallback(StudentTitleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int retryCode, Exception e) {
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult apiResult) {
        ToastUtils.showToast(apiResult.getMessage());
    }

    public void onApiSuccess(ApiResult apiResult, QuestionModel response) {
        System.out.println("------获取学生作业题目结果-----------" + getOriginal());
        if (response != null) {
            activity.showQuestion(response);
        }
    }
}
