/*
 * Handles the reply to a question request from HomeworkQuestionTryActivity. It stores the returned
 * model on the activity and loads the model's URL into the page. Network and API errors show
 * toasts.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.model.QuestionModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class QuestionLoadCallback extends ApiModelResultCallback<ApiResult, QuestionModel> {
    final HomeworkQuestionTryActivity activity;

    QuestionLoadCallback(HomeworkQuestionTryActivity activity) {
        this.activity = activity;
    }

    public void onApiSuccess(ApiResult result, QuestionModel data) {
        onQuestionLoaded(result, data);
    }

    public void onError(int statusCode, Exception error) {
        System.out.println(statusCode + "----onError--------" + error);
        ToastUtils.showNetworkError();
    }

    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
    }

    /**
     * Each successful reply replaces both the stored question and the page shown.
     */
    public void onQuestionLoaded(ApiResult result, QuestionModel model) {
    	System.out.println(getOriginal());
        // Stored before the page loads, because SaveQuestionClickListener returns
        // activity.questionModel when the user saves.
        this.activity.questionModel = model;
        this.activity.loadUrl(model.getUrl());
    }
}
