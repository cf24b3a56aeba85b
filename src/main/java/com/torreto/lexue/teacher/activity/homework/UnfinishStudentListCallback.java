/*
 * Loads the students who have not finished a homework into HomeworkUnfinishActivity; either kind
 * of failure shows a toast and closes the screen.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.model.StudentModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class UnfinishStudentListCallback extends ApiModelResultCallback<ApiResult, List<StudentModel>> {
    final HomeworkUnfinishActivity activity;

    UnfinishStudentListCallback(HomeworkUnfinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int httpCode, Exception error) {
        ToastUtils.showNetworkError();
        activity.finish();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
        activity.finish();
    }

    public void onApiSuccess(ApiResult result, List<StudentModel> data) {
        // Skips the update when the activity is already closing, so a late response does not touch
        // views being torn down.
        if (!activity.isFinishing()) {
            activity.showUnfinishedStudents(data);
        }
    }
}
