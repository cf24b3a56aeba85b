/*
 * Item click listener for the unfinished homework student list. It keeps a reference to its
 * activity, and onItemClick changes no state for any position.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.view.View;
import android.widget.AdapterView;

class AnalysisUnCompleteStudentItemClickListener implements AdapterView.OnItemClickListener
{
	final AnalysisUnCompleteStudentHomeWorkListActivity activity;

	AnalysisUnCompleteStudentItemClickListener(AnalysisUnCompleteStudentHomeWorkListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
	}
}
