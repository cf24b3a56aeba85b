/*
 * Handles the reply to cancelling a like. On success it removes the current teacher's like from
 * the post in the adapter, using the teacher id read when the reply arrives. Errors show the
 * server's message or a network toast.
 */
package com.torreto.lexue.teacher.archon;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.PostModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class PostLikeCallback extends ApiResultCallback<ApiResult> {

    final PostLikeListener likeListener;
    private final PostModel model;

    PostLikeCallback(PostLikeListener likeListener, PostModel model) {
        this.likeListener = likeListener;
        this.model = model;
    }

    @Override
    public void onError(int i, Exception e) {
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiSuccess(ApiResult apiResult) {
        likeListener.controller.adapter.removeLike(model, TeacherSession.getTeacher().getId());
    }

    @Override
    public void onApiError(ApiResult apiResult) {
        ToastUtils.showToast(apiResult.getMessage());
    }
}
