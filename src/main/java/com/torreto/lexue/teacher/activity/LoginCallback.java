/*
 * Handles the result of the login request started by LoadActivity. Any network or API failure
 * returns the user to the login screen, and success stores the teacher and credentials in the
 * session before routing by the teacher's profile.
 */
package com.torreto.lexue.teacher.activity;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.TeacherModel;
import com.torreto.lexue.teacher.module.DeviceRegistration;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class LoginCallback extends ApiModelResultCallback<ApiResult, TeacherModel> {

	final LoadActivity activity;
	private final String account;
	private final String password;

	LoginCallback(LoadActivity activity,String account,String password) {
		this.activity = activity;
		this.account = account;
		this.password = password;
	}

	@Override
	public void onError(int taskId, Exception e) {
		activity.setupEnvironment();

		// Only transport failures show the network toast, while an API-level rejection in
		// onApiError goes to the login screen without a message.
		ToastUtils.showNetworkError();
	}

	@Override
	public void onApiError(ApiResult result) {
		activity.setupEnvironment();
	}

	public void onApiSuccess(ApiResult result, TeacherModel rspModel) {

		System.out.println(rspModel.isChineseReadLocked()+"--getBirth--"+rspModel.getBirth()+"--------"+getOriginal());
		TeacherSession.setTeacher(rspModel);
		// The session must hold the teacher and credentials before navigateByTeacher runs, since
		// that path may call TeacherSession.saveCredentials.
		TeacherSession.setCredentials(account, password);

		activity.navigateByTeacher(rspModel);
		System.out.println("----设备--------"+DeviceRegistration.getDeviceToken());
	}

}
