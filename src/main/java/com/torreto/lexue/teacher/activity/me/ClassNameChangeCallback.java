/*
 * Handles the server reply to a class rename. On success it returns result 6666 with the new name
 * in the CLASS_NAME extra and closes the screen. On either kind of failure it logs, shows a toast
 * and leaves the screen open so the user can try again.
 */
package com.torreto.lexue.teacher.activity.me;

import android.content.Intent;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class ClassNameChangeCallback extends ApiResultCallback<ApiResult> {

    final ClassNameChangeActivity activity;

    ClassNameChangeCallback(
            ClassNameChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, Exception e) {
        System.out.println("-----onError-----" + e);
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiSuccess(ApiResult result) {
        Intent intent = new Intent();
        // newName is the value ClassNameSaveListener stored before the request, so the reply
        // reports the name that was sent.
        intent.putExtra("CLASS_NAME", activity.newName);
        activity.setResult(6666, intent);
        activity.finish();
    }

    @Override
    public void onApiError(ApiResult result) {
        System.out.println("-----onApiError-----" + result);
        ToastUtils.showToast(result.getMessage());
    }
}
