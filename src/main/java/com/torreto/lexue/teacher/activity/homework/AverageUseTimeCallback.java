/*
 * Receives the class-time reply for HomeworkAverageUseTimeActivity and binds a returned ClassTime
 * into it. An API error shows the server's message and a network error shows the network toast;
 * both close the activity.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.model.ClassTime;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class AverageUseTimeCallback extends ApiModelResultCallback<ApiResult, ClassTime> {
    final HomeworkAverageUseTimeActivity activity;

    AverageUseTimeCallback(HomeworkAverageUseTimeActivity activity) {
        this.activity = activity;
    }

    /**
     * Prints the raw reply, then binds only a non-null ClassTime; a null one leaves the activity
     * open and unchanged.
     */
    public void handleClassTime(ApiResult result, ClassTime classTime) {
        System.out.println(getOriginal());
        if (classTime != null) {
            this.activity.bindClassTime(classTime);
        }
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
        this.activity.finish();
    }

    @Override
    public void onApiSuccess(ApiResult result, ClassTime classTime) {
        handleClassTime(result, classTime);
    }

    @Override
    public void onError(int code, Exception e) {
        System.out.println("---------onError---------" + e);
        ToastUtils.showNetworkError();
        this.activity.finish();
    }
}
