/*
 * Confirms the gender choice. With no choice (gender 0) it shows a toast and stops; otherwise it
 * dismisses an open dialog, or asks the activity to show a confirmation if none is showing.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

import com.torreto.lexue.teacher.util.ToastUtils;

class SexConfirmClickListener implements View.OnClickListener {

	final UserSexActivity activity;
	
	SexConfirmClickListener(UserSexActivity userSexActivity) {
		activity = userSexActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.gender == 0) {
			ToastUtils.showToast("您未选择性别");
			return;
		}
		if (activity.dialog!=null&&activity.dialog.isShowing()) {
			activity.dialog.dismiss();
		}
		else {
			activity.showErrorDialog("信息填写后不可修改，是否确认提交？");
		}
	}
}
