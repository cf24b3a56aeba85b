/*
 * Handles the reply to publishing a comment from CommentPublishActivity. An API error toasts the
 * server message, and a transport error toasts a network error. Success hands result code 76 back
 * and closes the screen. onPrepare disables the commit button and onFinished re-enables it, and
 * each skips the step while the button is null.
 */
package com.torreto.lexue.teacher.activity.menu;

import com.torreto.lexue.teacher.tools.ActivityUtil;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

/**
 * 点评发表回调
 */
class CommentPublishCallback extends ApiResultCallback<ApiResult> {

    final CommentPublishActivity activity;

    CommentPublishCallback(CommentPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
    }

    @Override
    public void onApiSuccess(ApiResult result) {
        // The result code has to be set before finish, so that the caller receives 76.
        activity.setResult(76);
        ActivityUtil.finishActivity(activity);
        activity.finish();

    }

    @Override
    public void onError(int code, Exception e) {
        System.out.println(code+"--------Exception-----------"+e);
        ToastUtils.showNetworkError();
    }

    @Override
    protected void onPrepare() {
        if (activity.commitButton != null) {
            activity.commitButton.setEnabled(false);
        }
    }

    @Override
    protected void onFinished() {
        if (activity.commitButton != null) {
            activity.commitButton.setEnabled(true);

        }
    }
}
