package com.torreto.lexue.teacher.activity.user;

import android.view.View;
import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class BuiltClassListCallback extends ApiModelResultCallback<ApiResult, List<ClassModel>> {
    final UserBuiltClassActivity activity;

    BuiltClassListCallback(UserBuiltClassActivity userBuiltClassActivity) {
        this.activity = userBuiltClassActivity;
    }

    public void onError(int i, Exception exception) {
        ToastUtils.showNetworkError();
    }

    public void onApiError(ApiResult apiResult) {
        ToastUtils.showToast(apiResult.getMessage());
    }

    /**
     * Results are appended to classes, and nothing here clears it first. A null or empty result
     * shows the empty view and leaves existing rows in place.
     */
    public void onApiSuccess(ApiResult apiResult, List<ClassModel> list) {
        if (list != null && list.size() > 0) {
            this.activity.messageView.setVisibility(View.GONE);
            this.activity.classes.addAll(list);
            this.activity.adapter.updateClasses(this.activity.classes);
            this.activity.adapter.notifyDataSetChanged();
            return;
        }
        this.activity.messageView.setVisibility(View.VISIBLE);
    }
}
