/*
 * Handles the reply to creating a link, the first of two progress steps when posting a link that
 * has no id yet. Success advances the activity's progress dialog and submits a type 3 post
 * carrying the new link's id. Network and API failures show a toast and mark that same dialog
 * failed.
 */
package com.torreto.lexue.teacher.activity.circle;

import com.torreto.lexue.teacher.model.LinkModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class CircleLinkCreateCallback extends ApiModelResultCallback<ApiResult, LinkModel> {

    final CirclePostCreateActivity activity;

    CircleLinkCreateCallback(CirclePostCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, Exception e) {
        ToastUtils.showNetworkError();
        activity.dialog.showFailed();
    }

    @Override
    public void onApiError(ApiResult apiResult) {
        ToastUtils.showToast(apiResult.getMessage());
        activity.dialog.showFailed();
    }

    public void onApiSuccess(ApiResult apiResult, LinkModel model) {
        activity.dialog.advance();
        activity.submitPost(3, null, model.getId(), 0);
    }
}
