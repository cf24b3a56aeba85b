/*
 * Handles the reply to a request to leave a class. On success it removes the class with the
 * matching id from the signed-in teacher's class list. It then finishes the settings screen with
 * result code 6666 and a CLASS_ID extra. On failure it only shows a toast, and the screen stays
 * open.
 */
package com.torreto.lexue.teacher.activity.me;

import android.content.Intent;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

/**
 * 个人中心-班级设置页面
 * 
 */
class QuitClassCallback extends ApiResultCallback<ApiResult> {
	final MeClassSetActivity activity;
	private final int classId;

	QuitClassCallback(MeClassSetActivity activity, int classId) {
		this.activity = activity;
		this.classId = classId;
	}

	@Override
	public void onError(int ret, Exception e) {
		ToastUtils.showNetworkError();
		System.out.println(ret + "--------onError----------" + e);
	}

	@Override
	public void onApiSuccess(ApiResult r) {
		if (TeacherSession.getTeacher().getClasses() != null
				&& TeacherSession.getTeacher().getClasses().size() > 0) {
			for (int i = 0; i < TeacherSession.getTeacher().getClasses()
					.size(); i++) {
				if (classId == TeacherSession.getTeacher().getClasses().get(i)
						.getId()) {
					TeacherSession.getTeacher().getClasses()
							.remove(TeacherSession.getTeacher().getClasses().get(i));
					// Stops at the first match, so only one entry is removed and the loop never
					// reads past the shortened list.
					break;
				}

			}
		}
		Intent intent = new Intent();
		intent.putExtra("CLASS_ID", classId);
		activity.setResult(6666, intent);
		activity.finish();
	}

	@Override
	public void onApiError(ApiResult r) {
		ToastUtils.showToast(r.getMessage());
	}

}
