/*
 * Handles the real-name update reply for UserNameActivity. Failures toast and keep the screen
 * open. On success activity.name is written into the session teacher, the name is locked, and the
 * screen closes with the name as its result.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class RealNameUpdateCallback extends ApiResultCallback<ApiResult> {
    final UserNameActivity activity;

    RealNameUpdateCallback(UserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int type, Exception exception) {
        System.out.println("--updateRealName--onError-------" + exception);
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiSuccess(final ApiResult result) {
        TeacherSession.getTeacher().setRealName(activity.name);
        // Locking matches the warning in NameSubmitListener's dialog that the name cannot be
        // changed after it is sent.
        TeacherSession.getTeacher().setRealNameLocked(true);

        Intent data = new Intent();
        data.putExtra("REAL_NAME", activity.name);
        // Uses code 6666, the same as BirthdayUpdateCallback, so the REAL_NAME extra key tells the
        // two results apart.
        activity.setResult(6666, data);
        activity.finish();
    }

    @Override
    public void onApiError(ApiResult response) {
        ToastUtils.showToast(response.getMessage());
    }
}
