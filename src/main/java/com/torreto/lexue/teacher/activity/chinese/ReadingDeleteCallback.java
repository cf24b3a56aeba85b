package com.torreto.lexue.teacher.activity.chinese;

import com.torreto.lexue.teacher.application.PostPools;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiIntegerResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

/**
 * On success, removes the post with the returned id from PostPool and closes the screen with
 * RESULT_OK, so the mission list reloads.
 */
class ReadingDeleteCallback extends ApiIntegerResultCallback<ApiResult> {
    final ReadingSituationActivity activity;

    ReadingDeleteCallback(ReadingSituationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errCode, Exception e) {
        System.out.println("---------onError---------" + e);
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
    }

    public void onApiSuccess(ApiResult result, Integer data) {
        // A null payload throws here, before finish is reached.
        PostPools.PostPool.removePost(data.intValue());
        activity.setResult(android.app.Activity.RESULT_OK);
        activity.finish();
    }
}
