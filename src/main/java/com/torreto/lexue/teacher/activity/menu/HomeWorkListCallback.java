/*
 * Receives the homework list request for TeacherCommentHomeWorkListActivity and feeds the reply
 * into the activity's homeworkList. On success the list's position is set from the result count,
 * and then the models are loaded. An API error toasts the server's message, and a transport error
 * shows the network-error toast.
 */
package com.torreto.lexue.teacher.activity.menu;

import com.torreto.lexue.teacher.model.HomeworkModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class HomeWorkListCallback extends ApiModelResultCallback<ApiListResult, List<HomeworkModel>> {

    final TeacherCommentHomeWorkListActivity activity;

    HomeWorkListCallback(TeacherCommentHomeWorkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiError(ApiResult result) {
        showError((ApiListResult)result);
    }

    @Override
    public void onError(int code, Exception e) {
        ToastUtils.showNetworkError();
    }

    /**
     * Shared by onApiError; it shows only the message text carried by the list result.
     */
    public void showError(ApiListResult result) {
        ToastUtils.showToast(result.getMessage());
    }

    public void onApiSuccess(ApiListResult result, List<HomeworkModel> data) {
        // The total count from the list result sets the list position before the data loads.
        activity.homeworkList.setCurrentPosition(result.getCount());
        activity.homeworkList.loadData(data);
    }
}
