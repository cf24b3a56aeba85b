/*
 * Feeds the result of the task-list request into the activity's list controller: success sets the
 * controller's position from the result's count and loads the returned items, while failures only
 * show a toast.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.model.HomeworkModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class TaskHomeworkListCallback extends ApiModelResultCallback<ApiListResult, List<HomeworkModel>> {
    final HomeworkTaskListActivity activity;

    TaskHomeworkListCallback(HomeworkTaskListActivity a) {
        this.activity = a;
    }

    @Override
    public void onError(int httpCode, Exception error) {
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult result) {
        // Assumes API errors for this request come as ApiListResult; another subclass makes the
        // cast throw ClassCastException.
        onListError(((ApiListResult) result));
    }

    public void onListError(ApiListResult result) {
        ToastUtils.showToast(result.getMessage());
    }

    public void onApiSuccess(ApiListResult result, List<HomeworkModel> data) {
        activity.listController.setCurrentPosition(result.getCount());
        activity.listController.loadData(data);
    }
}
