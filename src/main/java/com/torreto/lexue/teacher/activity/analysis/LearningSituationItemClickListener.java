/*
 * Maps fixed row positions of the learning-situation menu to analysis screens, passing the
 * activity's analysisId as EXTRA_ID to each. Row 6 only shows a toast, and any other position does
 * nothing.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.teacher.util.ToastUtils;

class LearningSituationItemClickListener implements AdapterView.OnItemClickListener {

	LearningSituationItemClickListener(
			AnalysisLearningSituationAnalysisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Positions follow the menu's row order: 0 achievement, 1 full marks, 2 achievement
		// ranking, 3 finish situation, 4 unit and point, 5 wrong questions. Reordering the rows
		// requires changing these cases to match.
		switch (position) {
		case 0:
			Intent i = new Intent(activity, AnalysisAchievementActivty.class)
					.putExtra("EXTRA_ID", activity.analysisId);
			activity.startActivity(i);
			break;
		case 1:
			Intent j = new Intent(activity, AnalysisFullMarksActivity.class)
					.putExtra("EXTRA_ID", activity.analysisId);
			activity.startActivity(j);
			break;
		case 2:
			Intent k = new Intent(activity,
					AnalysisAchievementRankingActivity.class).putExtra(
					"EXTRA_ID", activity.analysisId);
			activity.startActivity(k);
			break;
		case 3:
			Intent l = new Intent(activity, AnalysisFinishSituationActivity.class)
					.putExtra("EXTRA_ID", activity.analysisId);
			activity.startActivity(l);
			break;
		case 4:
			Intent m = new Intent(activity, AnalysisUnitAndPointActivity.class)
					.putExtra("EXTRA_ID", activity.analysisId);
			activity.startActivity(m);
			break;
		case 5:
			Intent n = new Intent(activity, AnalysisWrongQuestionActivity.class);
			n.putExtra("EXTRA_ID", activity.analysisId);
			activity.startActivity(n);
			break;
		case 6:
			ToastUtils.showToast("功能即将上线");
			break;
		}
	}

	final AnalysisLearningSituationAnalysisActivity activity;

}
