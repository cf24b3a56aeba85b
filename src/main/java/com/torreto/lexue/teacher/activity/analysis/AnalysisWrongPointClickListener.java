/*
 * Opens the wrong question list for a tapped child in the chapter tree. The child's name field
 * holds an id set by AnalysisWrongChapterCallback. That id is trimmed, parsed as an integer and
 * sent as EXTRA_POINT_ID together with the activity's classId, using request code 1000.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.content.Intent;

import com.torreto.lexue.teacher.adapter.chapter.ChapterExpandableAdapter;

class AnalysisWrongPointClickListener implements ChapterExpandableAdapter.ChildClickCallback
{
	final AnalysisWrongQuestionActivity activity;
	
	AnalysisWrongPointClickListener(AnalysisWrongQuestionActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onChildSelected(int groupPosition, int childPosition)
	{
		String pointId = activity.bookList.get(groupPosition).getItems().get(childPosition).getName();
		Intent intent = new Intent(activity, AnalysisWrongQuestionListActivity.class);
		intent.putExtra(AnalysisWrongQuestionListActivity.EXTRA_CLASS_ID, activity.classId);
		// Integer.parseInt throws NumberFormatException if the stored name is not a plain integer
		// after trimming.
		intent.putExtra(AnalysisWrongQuestionListActivity.EXTRA_POINT_ID, Integer.parseInt(pointId.trim()));
		activity.bookList.get(groupPosition).getName();
		intent.putExtra(AnalysisWrongQuestionListActivity.EXTRA_POINT_ID, Integer.parseInt(pointId.trim()));
		activity.startActivityForResult(intent, 1000);
	}
}
