/*
 * Receives one student's homework detail for HomeworkDetailStudentActivity. A transport failure
 * and an API error both show a toast and close the activity, so the screen does not stay open
 * without its data. A success is displayed only if the activity is not already finishing.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.model.HomeworkModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class HomeworkDetailCallback extends ApiModelResultCallback<ApiResult, HomeworkModel> {

    final HomeworkDetailStudentActivity activity;

    HomeworkDetailCallback(HomeworkDetailStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errCode, Exception exception) {
        ToastUtils.showNetworkError();
        activity.finish();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
        activity.finish();
    }

    public void onApiSuccess(ApiResult result, HomeworkModel obj) {
        // The response can arrive after the user has left; skipping the display then avoids
        // updating a closing screen.
        if (!activity.isFinishing()) {

            activity.showStudentDetail(obj);
        }
    }

}
