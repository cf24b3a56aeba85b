/*
 * Handles the reply to submitting a new post. Success advances the progress dialog one step, while
 * a network or API error shows a toast and dismisses the dialog, ending the submit.
 */
package com.torreto.lexue.teacher.activity.circle;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class PostCreateCallback extends ApiResultCallback<ApiResult> {

    final CirclePostCreateActivity activity;

    PostCreateCallback(CirclePostCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int statusCode, Exception exception) {
        ToastUtils.showNetworkError();
        activity.dialog.dismiss();
    }

    @Override
    public void onApiSuccess(ApiResult apiResult) {
        // The dialog stays open on success and only moves forward one step.
        activity.dialog.advance();
    }

    @Override
    public void onApiError(ApiResult apiResult) {
        ToastUtils.showToast(apiResult.getMessage());
        activity.dialog.dismiss();
    }
}
