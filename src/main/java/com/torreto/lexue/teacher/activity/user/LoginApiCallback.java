/*
 * Handles the login request for UserLoginActivity. The login button is disabled in onPrepare and
 * enabled again in onFinished. A successful reply stores the teacher and the submitted account and
 * password in TeacherSession, then hands the teacher to the activity. API errors show the server
 * message centered, and network failures show the generic network error.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.Gravity;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.TeacherModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiExtraCooperator;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class LoginApiCallback extends ApiModelResultCallback<ApiResult, TeacherModel> {
    final UserLoginActivity activity;
    /**
     * Account and password as submitted, kept so they reach the session only after the server
     * accepts them.
     */
    private final String account;
    private final String password;

    LoginApiCallback(UserLoginActivity activity, ApiExtraCooperator cooperator, String account, String password) {
        super(cooperator);
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    public void handleLoginSuccess(ApiResult result, TeacherModel teacher)
    {
        TeacherSession.setTeacher(teacher);
        TeacherSession.setCredentials(this.account, this.password);
        this.activity.handleLoginResult(teacher);
    }

    public void onApiError(ApiResult result)
    {
        System.out.println("------onApiError-----------" + result);
        ToastUtils.showToastWithGravity(result.getMessage(), Gravity.CENTER);
    }

    public void onApiSuccess(ApiResult result, TeacherModel teacher)
    {
        handleLoginSuccess( result, teacher);
    }

    public void onError(int errorCode, Exception e)
    {
        System.out.println("------onApiError-----------" + e);
        ToastUtils.showNetworkError();
    }

    protected void onFinished()
    {
        // The null checks let the prepare and finish hooks run even when no login button is bound.
        if (this.activity.loginButton != null)
            this.activity.loginButton.setEnabled(true);
    }

    protected void onPrepare()
    {
        if (this.activity.loginButton != null)
            this.activity.loginButton.setEnabled(false);
    }
}
