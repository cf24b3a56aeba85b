/*
 * Switches the finish-situation screen between three tabs. Each click stores situationType 1, 2 or
 * 3 and reloads that tab's student list, then clears all tab highlights and lights only the chosen
 * one. The stored situationType later decides which call a student row's button makes.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.view.View;

import com.torreto.lexue.teacher.R;

class FinishSituationClickListener implements View.OnClickListener {

	FinishSituationClickListener(AnalysisFinishSituationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.finishSituationLastHandLayout:
			// For the late and early tabs the load starts before resetStatusIcons, for the slow
			// tab after it. In every case the highlight is applied last, so the reset cannot clear
			// it.
			activity.situationType = 1;
			activity.loadLateStudents();
			activity.resetStatusIcons();
			activity.lastHandImage.setVisibility(View.VISIBLE);
			activity.lastHandText.setTextColor(AnalysisFinishSituationActivity.whiteColor);
			break;
		case R.id.finishSituationFastHandLayout:
			activity.situationType = 2;
			activity.loadEarlyStudents();
			activity.resetStatusIcons();
			activity.fastHandImage.setVisibility(View.VISIBLE);
			activity.fastHandText.setTextColor(AnalysisFinishSituationActivity.whiteColor);
			break;
		case R.id.finishSituationLastFinishLayout:
			activity.situationType = 3;
			activity.resetStatusIcons();
			activity.loadSlowStudents();
			activity.lastFinishImage.setVisibility(View.VISIBLE);
			activity.lastFinishText.setTextColor(AnalysisFinishSituationActivity.whiteColor);
			break;
		}
	}

	final com.torreto.lexue.teacher.activity.analysis.AnalysisFinishSituationActivity activity;

}
