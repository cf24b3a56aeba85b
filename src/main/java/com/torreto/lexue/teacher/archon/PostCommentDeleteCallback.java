/*
 * Handles the server reply to deleting a comment. On success the comment is removed from its post
 * in the adapter; otherwise a toast shows the server's message or a generic network error. The
 * post and comment are captured when the request is made, so the removal does not depend on list
 * positions when the reply arrives.
 */
package com.torreto.lexue.teacher.archon;

import com.torreto.lexue.teacher.model.PostCommentModel;
import com.torreto.lexue.teacher.model.PostModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class PostCommentDeleteCallback extends ApiResultCallback<ApiResult> {

    final PostDeleteClickListener deleteListener;
    private final PostModel post;
    private final PostCommentModel comment;

    PostCommentDeleteCallback(PostDeleteClickListener deleteListener, PostModel post,
            PostCommentModel comment) {
        this.deleteListener = deleteListener;
        this.post = post;
        this.comment = comment;
    }

    @Override
    public void onError(int i, Exception e) {
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiSuccess(ApiResult apiResult) {
        deleteListener.controller.adapter.removeComment(post, comment);
    }

    @Override
    public void onApiError(ApiResult apiResult) {
        ToastUtils.showToast(apiResult.getMessage());
    }
}
