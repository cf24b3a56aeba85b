/*
 * Dismisses the reminder dialog of AnalysisUnCompleteStudentHomeWorkListActivity when the view it
 * is attached to is clicked.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.view.View;

class AnalysisUnCompleteDismissClickListener implements View.OnClickListener
{
	final AnalysisUnCompleteStudentHomeWorkListActivity activity;

	AnalysisUnCompleteDismissClickListener(AnalysisUnCompleteStudentHomeWorkListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		//关闭对话框
		activity.reminderDialog.dismiss();
	}
}
