/*
 * Routes clicks from AnalysisWrongQuestionActivity's views by id. Only the history button is
 * handled: it opens AnalysisHistoryBookList with the class id as "EXTRA_ID" and request code 1000.
 * Clicks from any other view are ignored.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.teacher.R;

/**
 * This is a simple click listener
 */
class AnalysisWrongQuestionClickListener implements View.OnClickListener
{
	final AnalysisWrongQuestionActivity activity;
	
	AnalysisWrongQuestionClickListener(AnalysisWrongQuestionActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.wrongQuestionHistoryImageBtn:
				Intent intent = new Intent(activity, AnalysisHistoryBookList.class);
				intent.putExtra("EXTRA_ID", activity.classId);
				activity.startActivityForResult(intent, 1000);
				break;
		}
	}
}
