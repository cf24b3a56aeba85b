/*
 * Handles a click by calling the activity's setupEnvironment() again, which re-runs that screen's
 * setup of the unfinished homework list.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.view.View;

class AnalysisUnCompleteRefreshClickListener implements View.OnClickListener
{
	final AnalysisUnCompleteStudentHomeWorkListActivity activity;

	AnalysisUnCompleteRefreshClickListener(AnalysisUnCompleteStudentHomeWorkListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.setupEnvironment();
	}
}
