/*
 * Opens a tapped wrong question in HomeworkSingleItemActivity, passing the question's URL as
 * "EXTRA_URL".
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.teacher.activity.homework.HomeworkSingleItemActivity;
import com.torreto.lexue.teacher.model.QuestionModel;

/**
 * This is a simple AdapterView.OnItemClickListener
 */
class AnalysisWrongQuestionItemClickListener implements AdapterView.OnItemClickListener
{
	final AnalysisWrongQuestionListActivity activity;
	
	AnalysisWrongQuestionItemClickListener(AnalysisWrongQuestionListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The position is checked with isItemAvailable before getItem and the QuestionModel cast;
		// taps on positions the helper does not report as available, for example rows outside the
		// data, do nothing.
		if(activity.refreshList.isItemAvailable(position))
		{
			QuestionModel model = (QuestionModel)activity.refreshList.getItem(position);
			Intent intent = new Intent(activity, HomeworkSingleItemActivity.class)
					.putExtra("EXTRA_URL", model.getUrl());
			activity.startActivity(intent);
		}
	}
}
