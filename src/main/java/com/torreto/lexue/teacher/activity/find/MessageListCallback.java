/*
 * Receives a page of messages for the message list and passes it to the activity's list
 * controller. API errors show the server's message, and network errors show the generic toast.
 */
package com.torreto.lexue.teacher.activity.find;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.model.InformationModel;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class MessageListCallback extends ApiModelResultCallback<ApiListResult, List<InformationModel>> {

    final FindMessageAvtivity activity;

    public MessageListCallback(FindMessageAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiError(ApiResult result) {
        // The result is cast to ApiListResult, the result type this callback is declared with,
        // before showError reads its message.
        showError((ApiListResult) result);
    }

    @Override
    public void onError(int status, Exception e) {
        ToastUtils.showNetworkError();
    }

    public void showError(ApiListResult result) {
        ToastUtils.showToast(result.getMessage());
    }

    public void onApiSuccess(ApiListResult result, List<InformationModel> data) {
        // The result's count is passed to setCurrentPosition before loadData receives the page of
        // models.
        activity.listController.setCurrentPosition(result.getCount());
        activity.listController.loadData(data);
    }

}
