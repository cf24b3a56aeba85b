/*
 * Feeds the result of the recent-homework request into the activity's list controller: every
 * failure ends the pull-refresh and shows a toast, and success sets the controller's position from
 * the result's count and then loads the returned items.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.model.HomeworkModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class RecentHomeworkListCallback extends ApiModelResultCallback<ApiListResult, List<HomeworkModel>> {
    final HomeworkRecentsActivity activity;

    RecentHomeworkListCallback(HomeworkRecentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int httpCode, Exception error) {
        activity.listController.endRefresh();
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult result) {
        // The cast assumes API errors for this request arrive as ApiListResult; any other subclass
        // makes it throw ClassCastException.
        onListError(((ApiListResult) result));
    }

    public void onListError(ApiListResult result) {
        activity.listController.endRefresh();
        ToastUtils.showToast(result.getMessage());
    }

    public void onApiSuccess(ApiListResult result, List<HomeworkModel> data) {
        activity.listController.setCurrentPosition(result.getCount());
        activity.listController.loadData(data);
    }
}
