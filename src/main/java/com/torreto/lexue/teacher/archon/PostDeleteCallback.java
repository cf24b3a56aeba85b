/*
 * Handles the server reply to deleting a post. On success the post leaves the adapter, and then
 * the controller's onDataChanged runs. It runs right away, or, if the delete popup is still open,
 * only after the popup finishes closing, through PostDeleteDismissListener. Failures show a toast.
 */
package com.torreto.lexue.teacher.archon;

import com.torreto.lexue.teacher.model.PostModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class PostDeleteCallback extends ApiResultCallback<ApiResult> {

    final PostDeleteClickListener deleteListener;
    private final PostModel model;

    PostDeleteCallback(PostDeleteClickListener deleteListener, PostModel model) {
        this.deleteListener = deleteListener;
        this.model = model;
    }

    @Override
    public void onError(int i, Exception e) {
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiSuccess(ApiResult apiResult) {
        deleteListener.controller.adapter.removePost(model);
        // The delete click listener starts dismissing the popup as soon as the request is sent. If
        // that dismissal has not finished yet, the refresh waits for it.
        if (deleteListener.controller.deletePopup != null
                && !deleteListener.controller.deletePopup.isDismissed()) {
            deleteListener.controller.deletePopup.setOnDismissListener(
                    new PostDeleteDismissListener(this));
            deleteListener.controller.deletePopup.dismiss();
        } else {
            deleteListener.controller.onDataChanged();
        }
    }

    @Override
    public void onApiError(ApiResult apiResult) {
        ToastUtils.showToast(apiResult.getMessage());
    }
}
