/*
 * Handles the confirm button of the reminder dialog. It shows the toast "提醒发送成功！", meaning
 * "reminder sent successfully", and then dismisses the activity's reminderDialog.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.view.View;

import com.torreto.lexue.teacher.util.ToastUtils;

class AnalysisUnCompleteRemindClickListener implements View.OnClickListener
{
	final AnalysisUnCompleteStudentHomeWorkListActivity activity;

	AnalysisUnCompleteRemindClickListener(AnalysisUnCompleteStudentHomeWorkListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		ToastUtils.showToast("提醒发送成功！");
		//关闭对话框
		activity.reminderDialog.dismiss();
	}
}
