package com.torreto.lexue.teacher.activity.user;

import com.torreto.lexue.teacher.model.AreaModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class AreaListCallback extends ApiModelResultCallback<ApiResult, List<AreaModel>> {
    final UserChoiceAreaActivity activity;

    AreaListCallback(UserChoiceAreaActivity userChoiceAreaActivity) {
        this.activity = userChoiceAreaActivity;
    }

    public void onError(int i, Exception exception) {
        ToastUtils.showNetworkError();
    }

    public void onApiError(ApiResult apiResult) {
        ToastUtils.showToast(apiResult.getMessage());
    }

    /**
     * Areas are appended to whatever areas already holds, and nothing clears it first. The list
     * is redrawn only after the add.
     */
    public void onApiSuccess(ApiResult apiResult, List<AreaModel> list) {
        this.activity.areas.addAll(list);
        this.activity.initAdapter();
    }
}
