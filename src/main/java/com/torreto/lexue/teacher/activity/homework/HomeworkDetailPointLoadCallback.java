/*
 * Handles the homework points reply for HomeworkDetailPointActivity and passes a returned homework
 * to bindResult. An API error shows the server's message and a network error shows the network
 * toast; both close the screen.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.model.HomeworkModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class HomeworkDetailPointLoadCallback extends ApiModelResultCallback<ApiResult, HomeworkModel> {
    final HomeworkDetailPointActivity activity;

    HomeworkDetailPointLoadCallback(HomeworkDetailPointActivity activity) {
        this.activity = activity;
    }

    public void handleHomeworkPoints(ApiResult result, HomeworkModel homework) {
        // The raw reply is printed first. A null homework is skipped and, unlike an error, leaves
        // the screen open.
        System.out.println("---------getClassResult---------" + getOriginal());
        if (homework != null)
            this.activity.bindResult(homework);
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
        this.activity.finish();
    }

    @Override
    public void onApiSuccess(ApiResult result, HomeworkModel homework) {
        handleHomeworkPoints(result, homework);
    }

    @Override
    public void onError(int code, Exception e) {
        System.out.println("---------onError---------" + e);
        ToastUtils.showNetworkError();
        this.activity.finish();
    }
}
