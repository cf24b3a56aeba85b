/*
 * Tracks the publish-homework request. The commit button is disabled in onPrepare and enabled
 * again in onFinished. On success it shows a toast, marks the main interface for refresh, returns
 * result 777 and closes the activity. Failures show a network or server message toast.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.activity.maininterface.MainInterfaceFragment;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiExtraCooperator;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class PublishHomeworkCallback extends ApiResultCallback<ApiResult> {
    final HomeWorkManualFinishctivity activity;

    PublishHomeworkCallback(HomeWorkManualFinishctivity activity, ApiExtraCooperator extraCooperator) {
        super(extraCooperator);
        this.activity = activity;
    }

    @Override
    protected void onPrepare() {
        activity.commitBtn.setEnabled(false);
    }

    @Override
    protected void onFinished() {
        activity.commitBtn.setEnabled(true);
    }

    @Override
    public void onError(int errorCode, Exception ex) {
        ToastUtils.showNetworkError();
        System.out.println(errorCode + "------------onError--------------" + ex);
    }

    @Override
    public void onApiSuccess(ApiResult original) {
        ToastUtils.showToast("作业发布成功");
        // Sets a static flag so the main interface reloads its data the next time it checks the
        // flag.
        MainInterfaceFragment.setPendingRefresh(true);
        activity.setResult(777);
        activity.finish();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
    }
}
