/*
 * Handles the create-class response, turning both error paths into toasts. On success it attaches
 * the activity's chosen school to the returned class and adds the class to the teacher held by
 * TeacherSession. It then opens the QR-code screen with the class as its EXTRA_MODEL extra.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class FoundClassCreateCallback extends ApiModelResultCallback<ApiResult, ClassModel> {

    final UserFoundClassActivity activity;

    FoundClassCreateCallback(UserFoundClassActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(int code, Exception e) {
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
    }

    public void onApiSuccess(ApiResult result, ClassModel data) {
        // The model is given the picked school before it is stored and passed on, so both copies
        // carry it.
        data.setSchool(activity.school);
        System.out.println("------新建班级--------" + getOriginal());
        TeacherSession.getTeacher().addClass(data);
        Intent intent = new Intent(activity, UserTeacherRegisterErweimaActivity.class);
        intent.putExtra(UserTeacherRegisterErweimaActivity.EXTRA_MODEL, data);
        // The screen is started for a result with request code 1000. That screen consumes the back
        // key rather than closing.
        activity.startActivityForResult(intent, 1000);
    }
}
