/*
 * Receives a reading mission's results for ReadingSituationActivity. A non-null
 * GetReadMissionResult goes to bindResult. A server error only toasts its message. A transport
 * failure toasts and closes the screen.
 */
package com.torreto.lexue.teacher.activity.chinese;

import com.torreto.lexue.teacher.model.GetReadMissionResult;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class ReadingMissionCallback extends ApiModelResultCallback<ApiResult, GetReadMissionResult> {
    final ReadingSituationActivity activity;

    ReadingMissionCallback(ReadingSituationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int t, Exception e) {
        System.out.println("---------onError---------" + e);
        ToastUtils.showNetworkError();
        activity.finish();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
    }

    public void onApiSuccess(ApiResult result, GetReadMissionResult data) {
        System.out.println("--------onApiSuccess-------" + getOriginal());
        // A null payload leaves the current display unchanged.
        if (data != null)
            activity.bindResult(data);
    }
}
