/*
 * Bridges the pull-to-refresh helper and the wrong question list: whenever a refresh finishes, it
 * asks the activity to load wrong questions again.
 */
package com.torreto.lexue.teacher.activity.analysis;

import com.torreto.lexue.teacher.archon.PullRefreshHelper;

class AnalysisWrongQuestionListRetryListener implements PullRefreshHelper.RefreshFinishListener
{
	final AnalysisWrongQuestionListActivity activity;
	
	AnalysisWrongQuestionListRetryListener(AnalysisWrongQuestionListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onRefreshFinished()
	{
		activity.loadWrongQuestions();
	}
}
