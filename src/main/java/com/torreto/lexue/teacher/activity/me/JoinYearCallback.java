/*
 * Handles the reply to saving a class's join year: network and API failures log and show a toast
 * while the screen stays open, and success returns the year to the caller.
 */
package com.torreto.lexue.teacher.activity.me;

import android.content.Intent;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class JoinYearCallback extends ApiResultCallback<ApiResult> {
    final ClassSettingJoinYearActivity activity;

    JoinYearCallback(ClassSettingJoinYearActivity activity) {
        this.activity = activity;
    }

    public void onError(int errorCode, Exception e) {
        System.out.println("-----onError-----" + e);
        ToastUtils.showNetworkError();
    }

    public void onApiError(ApiResult result) {
        System.out.println("-----onApiError-----" + result);
        ToastUtils.showToast(result.getMessage());
    }

    public void onApiSuccess(ApiResult result) {
        Intent intent = new Intent();
        intent.putExtra("JOIN_YEAR", activity.startYear);
        // Result code 6666 carries JOIN_YEAR, set from startYear, the year last stored by the
        // wheel listener.
        activity.setResult(6666, intent);
        activity.finish();
    }
}
