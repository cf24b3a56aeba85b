/*
 * Handles the server reply to posting a comment. On success it clears the comment input and adds
 * the returned comment to its post in the adapter, reaching both through the submit listener's
 * controller. Server errors show the server's message, and network failures show a generic toast.
 */
package com.torreto.lexue.teacher.archon;

import com.torreto.lexue.teacher.model.PostCommentModel;
import com.torreto.lexue.teacher.model.PostModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class PostCommentCallback extends ApiModelResultCallback<ApiResult, PostCommentModel> {

    final PostCommentSubmitListener submitListener;
    private final PostModel model;

    PostCommentCallback(PostCommentSubmitListener submitListener, PostModel model) {
        this.submitListener = submitListener;
        this.model = model;
    }

    @Override
    public void onApiSuccess(ApiResult result, PostCommentModel data) {
        onCommentSuccess(result, data);
    }

    @Override
    public void onError(int i, Exception e) {
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
    }

    /**
     * The input is cleared only here, after success, so typed text stays in the panel when the
     * request fails.
     */
    public void onCommentSuccess(ApiResult result, PostCommentModel data) {
        submitListener.controller.commentInput.clearInput();
        submitListener.controller.adapter.addComment(model, data);
    }
}
