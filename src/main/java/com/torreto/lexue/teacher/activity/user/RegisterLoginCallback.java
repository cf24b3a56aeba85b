/*
 * Handles a login reply for the QR code screen. On success, the returned teacher becomes the
 * session teacher and credentials are saved. The main screen is then started, and this screen
 * finishes with result 100. API errors and network errors only show a toast, and the screen stays
 * open.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;

import com.torreto.lexue.teacher.activity.maininterface.MainFragmentActivity;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.TeacherModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class RegisterLoginCallback extends ApiModelResultCallback<ApiResult, TeacherModel> {
    final UserTeacherRegisterErweimaActivity activity;

    RegisterLoginCallback(UserTeacherRegisterErweimaActivity userTeacherRegisterErweimaActivity) {
        this.activity = userTeacherRegisterErweimaActivity;
    }

    public void onApiSuccess(ApiResult apiResult, TeacherModel teacherModel) {
        // The teacher is set before saveCredentials runs, so the save happens with the new teacher
        // already in the session.
        TeacherSession.setTeacher(teacherModel);
        TeacherSession.saveCredentials();
        System.out.println("--登录---------" + getOriginal());
        Intent intent = new Intent(this.activity, MainFragmentActivity.class);
        this.activity.startActivity(intent);
        // The result is set after the main screen is started and before finish, so the opener
        // receives 100 once this screen closes.
        this.activity.setResult(100);
        this.activity.finish();
    }

    public void onApiError(ApiResult apiResult) {
        ToastUtils.showToast(apiResult.getMessage());
    }

    public void onError(int i, Exception exception) {
        System.out.println("---type-------" + i + "-----Exception---------" + exception);
        ToastUtils.showNetworkError();
    }
}
