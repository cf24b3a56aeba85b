/*
 * Handles the reply to a registration request and keeps the submit button disabled while the
 * request runs. On success it stores the returned teacher and the credentials in the session,
 * saves the login to preferences and opens the teacher registration screen for a result. API
 * errors show the server message centred; transport errors show a network-error toast.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;
import android.view.Gravity;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.TeacherModel;
import com.torreto.lexue.teacher.tools.PreferenceStore;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class RegisterCallback extends ApiModelResultCallback<ApiResult, TeacherModel> {

	/**
	 * The account and password are captured when the request is made and reach the session only on
	 * success.
	 */
	private final String account;
	private final String password;
	final UserRegisterActivity activity;
	
	RegisterCallback(UserRegisterActivity _activity, String _account, String _password) {
		activity = _activity;
		account = _account;
		password = _password;
	}

	@Override
	protected void onPrepare() {
		// Submit stays disabled until onFinished re-enables it, so further taps cannot start
		// another registration in between.
		activity.submitButton.setEnabled(false);
	}
	
	@Override
	protected void onFinished() {
		activity.submitButton.setEnabled(true);
	}
	
	@Override
	public void onApiSuccess(ApiResult result, TeacherModel value) {
		handleRegisterSuccess(result, value);
	}

	public void handleRegisterSuccess(ApiResult result, TeacherModel teacher) {
		TeacherSession.setTeacher(teacher);
		TeacherSession.setCredentials(account, password);
		PreferenceStore.saveClassLogin(activity.getApplicationContext(),account,activity.passwordInput.getText().toString().trim());
		Intent intent = new Intent(activity, UserTeacherRegisterActivity.class);
		activity.startActivityForResult(intent, 1000);
	}

	@Override
	public void onApiError(ApiResult result) {
		ToastUtils.showToastWithGravity(result.getMessage(), Gravity.CENTER);
	}

	@Override
	public void onError(int code, Exception e) {
		ToastUtils.showNetworkError();
	}

}
