/*
 * Receives one post's details for CirclePostSingleActivity and configures its panel. On success
 * the post is added, then the class id and mode come from the post's own class. When the post has
 * no class, they come from the session's current class with mode 1. Network failures show the
 * standard network toast, and API failures show the server's message.
 */
package com.torreto.lexue.teacher.activity.circle;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.PostModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

/**
 * Feeds the loaded post into postPanel. Any failure closes the screen, since there is nothing
 * to show.
 */
class CirclePostDetailCallback extends ApiModelResultCallback<ApiResult, PostModel> {

    final CirclePostSingleActivity activity;

    CirclePostDetailCallback(CirclePostSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, Exception e) {
        ToastUtils.showNetworkError();
        activity.finish();
    }

    @Override
    public void onApiError(ApiResult apiResult) {
        ToastUtils.showToast(apiResult.getMessage());
        activity.finish();
    }

    public void onApiSuccess(ApiResult apiResult, PostModel post) {
        activity.postPanel.addItem(post);
        if (post.getClas() != null) {
            activity.postPanel.setClassId(post.getClas().getId());
            // The class's status value is passed unchanged as the panel mode.
            activity.postPanel.setMode(post.getClas().getStatus());
        } else {
            activity.postPanel.setClassId(TeacherSession.getCurrentClassId());
            activity.postPanel.setMode(1);
        }
    }
}
