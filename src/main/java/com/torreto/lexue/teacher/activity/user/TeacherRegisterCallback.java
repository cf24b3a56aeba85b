/*
 * Handles the reply to the teacher registration request. Success closes the confirm dialog if one
 * exists, then moves on through selectMethod. An API error shows its message as a centered toast
 * and leaves the dialog open. Network errors show the generic network toast.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.Gravity;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class TeacherRegisterCallback extends ApiResultCallback<ApiResult> {
    final UserTeacherRegisterActivity activity;

    TeacherRegisterCallback(UserTeacherRegisterActivity userTeacherRegisterActivity) {
        this.activity = userTeacherRegisterActivity;
    }

    public void onError(int i, Exception exception) {
        ToastUtils.showNetworkError();
    }

    public void onApiSuccess(ApiResult apiResult) {
        // The dialog field may be null, so it is checked before dismiss.
        if (this.activity.dialog != null) {
            this.activity.dialog.dismiss();
        }
        this.activity.selectMethod();
    }

    public void onApiError(ApiResult apiResult) {
        ToastUtils.showToastWithGravity(apiResult.getMessage(), Gravity.CENTER);
    }
}
