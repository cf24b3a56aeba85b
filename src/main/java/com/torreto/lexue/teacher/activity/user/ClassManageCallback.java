/*
 * Handles the reply to a class management request made from UserMemberManageSecondActivity.
 * Failures only toast and keep the screen open. On success a value from
 * PasswordEncoder.uniqueName() is stored as the add-class status, and the screen closes with
 * result 666.
 */
package com.torreto.lexue.teacher.activity.user;

import com.torreto.lexue.teacher.tools.PreferenceStore;
import com.torreto.lexue.teacher.util.PasswordEncoder;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class ClassManageCallback extends ApiResultCallback<ApiResult> {
    final UserMemberManageSecondActivity activity;

    ClassManageCallback(UserMemberManageSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int type, Exception exception) {
        System.out.println(type + "-------onError---------" + exception);
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiSuccess(final ApiResult result) {
        // Writes through the application context rather than the activity, which is about to
        // finish on the next lines.
        PreferenceStore.setAddClassStatus(activity.getApplicationContext(), PasswordEncoder.uniqueName());
        // Code 666 differs from the 88 set by ClassTransferCallback on the same activity, so the
        // two outcomes can be told apart in the result.
        activity.setResult(666);
        activity.finish();
    }

    @Override
    public void onApiError(ApiResult response) {
        ToastUtils.showToast(response.getMessage());
    }
}
