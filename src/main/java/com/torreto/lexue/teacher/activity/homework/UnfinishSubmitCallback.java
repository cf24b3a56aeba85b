/*
 * Handles the result of a submit request made for HomeworkUnfinishActivity: failures show a toast
 * and leave the screen open for another try, while success shows the activity's
 * submitSuccessMessage and closes it.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class UnfinishSubmitCallback extends ApiResultCallback<ApiResult> {
    final HomeworkUnfinishActivity activity;

    UnfinishSubmitCallback(HomeworkUnfinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int httpCode, Exception error) {
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
    }

    @Override
    public void onApiSuccess(ApiResult result) {
        ToastUtils.showToast(HomeworkUnfinishActivity.submitSuccessMessage);
        activity.finish();
    }
}
