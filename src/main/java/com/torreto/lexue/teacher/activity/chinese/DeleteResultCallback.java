/*
 * Handles a delete request from the reading situation screen. Errors only toast. Success calls
 * loadMissionResult for the current missionId and does not close the screen.
 */
package com.torreto.lexue.teacher.activity.chinese;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class DeleteResultCallback extends ApiResultCallback<ApiResult> {
    final ReadingSituationActivity activity;

    DeleteResultCallback(ReadingSituationActivity activity) {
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

    @Override
    public void onApiSuccess(ApiResult result) {
        System.out.println("-----onApiSuccess-------");
        // Uses missionId as it stands when the response arrives, not when the request was sent.
        activity.loadMissionResult(activity.missionId);
    }
}
