/*
 * Handles the reply to a homework delete request from HomeworkDetailActivity. On success it
 * removes the post from PostPools' pool, returns RESULT_OK with the homework id and closes the
 * screen. API and network errors only show a toast and leave the screen open. The cooperator goes
 * straight to the base callback.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.app.Activity;
import android.content.Intent;

import com.torreto.lexue.teacher.application.PostPools;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiExtraCooperator;
import com.torreto.utils.http.callback.api.ApiIntegerResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class HomeworkDeleteCallback extends ApiIntegerResultCallback<ApiResult> {
    final HomeworkDetailActivity activity;

    HomeworkDeleteCallback(HomeworkDetailActivity activity, ApiExtraCooperator cooperator) {
        super(cooperator);
        this.activity = activity;
    }

    public void handleDeleteResult(ApiResult result, Integer postId) {
        // intValue() needs a non-null postId from the reply; this runs before the result is set.
        PostPools.PostPool.removePost(postId.intValue());
        // The caller gets the homework id under EXTRA_ID.
        this.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("EXTRA_ID", this.activity.homeworkId));
        this.activity.finish();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
    }

    @Override
    public void onApiSuccess(ApiResult result, Integer postId) {
        handleDeleteResult(result, postId);
    }

    @Override
    public void onError(int code, Exception e) {
        System.out.println("---------onError---------" + e);
        ToastUtils.showNetworkError();
    }
}
