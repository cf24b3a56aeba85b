/*
 * Handles the reply to liking a post. On success the like model returned by the server is added to
 * the post in the adapter. Server errors show the server's message, and network failures show a
 * generic toast.
 */
package com.torreto.lexue.teacher.archon;

import com.torreto.lexue.teacher.model.PostLikeModel;
import com.torreto.lexue.teacher.model.PostModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class PostLikeModelCallback extends ApiModelResultCallback<ApiResult, PostLikeModel> {

    final PostLikeListener likeListener;
    private final PostModel model;

    PostLikeModelCallback(PostLikeListener likeListener, PostModel model) {
        this.likeListener = likeListener;
        this.model = model;
    }

    @Override
    public void onApiSuccess(ApiResult result, PostLikeModel data) {
        onLikeSuccess(result, data);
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
     * Public and separate from onApiSuccess, so it can be called with a result and like model
     * directly.
     */
    public void onLikeSuccess(ApiResult result, PostLikeModel data) {
        likeListener.controller.adapter.addLike(model, data);
    }
}
