/*
 * Handles the gender update reply. On success it records the gender on the session teacher, locks
 * it, and returns result 6666 with the label under GENDER before finishing. Errors only show a
 * toast and leave the screen open.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class UpdateGenderCallback extends ApiResultCallback<ApiResult> {

	final UserSexActivity activity;
	
	UpdateGenderCallback(UserSexActivity userSexActivity) {
		activity = userSexActivity;
	}

	@Override
	public void onError(int code, Exception e) {
		System.out.println("--updateGender--onError-------"+e);
		ToastUtils.showNetworkError();
	}

	@Override
	public void onApiSuccess(ApiResult result) {
		TeacherSession.getTeacher().setGender(activity.gender);
		// Marking gender as locked matches the warning shown before submission that the
		// information cannot be changed later.
		TeacherSession.getTeacher().setGenderLocked(true);
		Intent tempIntent = new Intent();
        tempIntent.putExtra("GENDER",activity.genderLabel);
        activity.setResult(6666, tempIntent);
        activity.finish();
	}

	@Override
	public void onApiError(ApiResult result) {
		ToastUtils.showToast(result.getMessage());
	}

}
