/*
 * Receives one class homework question and passes it to the activity's bindQuestion. A network
 * failure shows the generic network-error toast, and an API error shows the server message.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.model.ClassQuestion;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class ClassQuestionCallback extends ApiModelResultCallback<ApiResult, ClassQuestion> {
    final HomeworkQuestionViewActivity activity;

    ClassQuestionCallback(HomeworkQuestionViewActivity activity) {
        this.activity = activity;
    }

    public void onApiSuccess(ApiResult result, ClassQuestion data) {
        onClassQuestionLoaded(result, data);
    }

    public void onError(int statusCode, Exception error) {
        ToastUtils.showNetworkError();
    }

    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
        System.out.println("<<-----onApiError------->>");
    }

    public void onClassQuestionLoaded(ApiResult result, ClassQuestion data) {
        System.out.println("<<---获取班级作业题目结果--onApiSuccess------->>" + getOriginal());
        // A null payload is ignored, so the question already on screen stays unchanged.
        if (data != null) {
            this.activity.bindQuestion(data);
        }
    }
}
