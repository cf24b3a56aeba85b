/*
 * Opens AnalysisChoicePointActivity for a tapped chapter row, passing that row's Progress id as
 * "EXTRA_ID".
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AnalysisUnitPointItemClickListener implements AdapterView.OnItemClickListener
{
	final AnalysisUnitAndPointActivity activity;

	AnalysisUnitPointItemClickListener(AnalysisUnitAndPointActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent(activity, AnalysisChoicePointActivity.class);
		// The position indexes the activity's progressList directly, so the list must stay in the
		// same order as the adapter rows filled from it.
		intent.putExtra("EXTRA_ID", activity.progressList.get(position).getId());
		activity.startActivity(intent);
	}
}
