/*
 * Receives the result of the student overview request. Transport failures show a generic network
 * toast, API errors show the server's message, and a non-null success body goes to showOverview. A
 * null body only prints the getOriginal() value to standard output.
 */
package com.torreto.lexue.teacher.activity.student;

import com.torreto.lexue.teacher.model.StudentOverview;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class OverviewCallback extends ApiModelResultCallback<ApiResult, StudentOverview> {
    final StudentHomeworkDetailActivity activity;

    OverviewCallback(StudentHomeworkDetailActivity activity) {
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

    public void onApiSuccess(ApiResult apiResult, StudentOverview response) {
        System.out.println("------获取学生作业结果概况-----------" + getOriginal());
        if (response != null) {
            activity.showOverview(response);
        }
    }
}
