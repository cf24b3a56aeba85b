/*
 * Handles the server reply to a class-number update: failures only log and show a toast, leaving
 * the screen open, while success returns the chosen number to the caller and closes the screen.
 */
package com.torreto.lexue.teacher.activity.me;

import android.content.Intent;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class ClassNumberCallback extends ApiResultCallback<ApiResult> {
    final ClassSettingClassNumberActivity activity;

    ClassNumberCallback(ClassSettingClassNumberActivity activity) {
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
        intent.putExtra("CLASS_NUMBER", activity.selectedNumber);
        // The caller gets result code 6666 with CLASS_NUMBER, read from selectedNumber when the
        // reply arrives.
        activity.setResult(6666, intent);
        activity.finish();
    }
}
