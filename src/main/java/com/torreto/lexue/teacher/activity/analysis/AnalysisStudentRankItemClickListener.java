/*
 * Opens the individual analysis screen for a tapped row of the student ranking list. It reads the
 * "Name" and "HeadImg" values of that row from the activity's setupEnvironment() result and passes
 * them on as the "name" and "avater" extras.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AnalysisStudentRankItemClickListener implements AdapterView.OnItemClickListener
{
	final AnalysisStudentPaiHangActivity activity;

	AnalysisStudentRankItemClickListener(AnalysisStudentPaiHangActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
	{
		Intent intent = new Intent(activity, AnalysisStudentIndividualAnalysisActivity.class);
		// The click position is used directly as the index into the setupEnvironment() list, so
		// that list has to be in the same order as the rows on screen.
		String name = activity.setupEnvironment().get(position).get("Name").toString();
		String avatar = activity.setupEnvironment().get(position).get("HeadImg").toString();
		intent.putExtra("name", name);
		intent.putExtra("avater", avatar);
		activity.startActivity(intent);
	}
}
