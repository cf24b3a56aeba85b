/*
 * Handles the reply to a birthday update for UserBirthdayActivity. Network failures and API errors
 * only show a toast and leave the screen open. On success the date is stored in the session
 * teacher, and the screen closes with the date as its result.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class BirthdayUpdateCallback extends ApiResultCallback<ApiResult> {
    final UserBirthdayActivity activity;

    BirthdayUpdateCallback(UserBirthdayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int type, Exception exception) {
        System.out.println("--updateRealName--onError-------" + exception);
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiSuccess(final ApiResult result) {
        // Copies activity.birthDate into the session teacher and locks the field, so
        // activity.birthDate must still hold the submitted date when the reply arrives.
        TeacherSession.getTeacher().setBirth(activity.birthDate);
        TeacherSession.getTeacher().setBirthLocked(true);
        Intent data = new Intent();
        data.putExtra("BIRTH_DATE", activity.birthDate);
        // Returns code 6666 with the date under BIRTH_DATE to whichever screen started this one
        // for a result.
        activity.setResult(6666, data);
        activity.finish();
    }

    @Override
    public void onApiError(ApiResult response) {
        ToastUtils.showToast(response.getMessage());
    }
}
