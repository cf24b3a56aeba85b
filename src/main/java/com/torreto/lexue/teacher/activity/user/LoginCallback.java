/*
 * Handles the login reply for UserPenddingAuditActivity. On success the returned model becomes the
 * session teacher, credentials are saved, the main screen opens and this screen finishes with
 * result 100. API and network errors only show a toast, so the user can retry with
 * PendingAuditRefreshListener.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;

import com.torreto.lexue.teacher.activity.maininterface.MainFragmentActivity;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.TeacherModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class LoginCallback extends ApiModelResultCallback<ApiResult, TeacherModel> {
    final UserPenddingAuditActivity activity;

    LoginCallback(UserPenddingAuditActivity activity) {
        this.activity = activity;
    }

    public void onApiSuccess(final ApiResult result, final TeacherModel model) {
        TeacherSession.setTeacher(model);
        TeacherSession.saveCredentials();
        System.out.println("--登录---------" + getOriginal());

        // The main screen is started before finish(), so it replaces this one. Result 100 goes to
        // whichever screen launched this one for a result.
        Intent intent = new Intent(activity, MainFragmentActivity.class);
        activity.startActivity(intent);
        activity.setResult(100);
        activity.finish();
    }

    @Override
    public void onApiError(ApiResult response) {
        ToastUtils.showToast(response.getMessage());
    }

    @Override
    public void onError(int type, Exception exception) {
        System.out.println("---type-------" + type + "-----Exception---------" + exception);
        ToastUtils.showNetworkError();
    }
}
