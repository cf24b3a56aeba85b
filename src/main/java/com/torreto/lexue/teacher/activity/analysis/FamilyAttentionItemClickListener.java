/*
 * Opens the parent-concern analysis screen when any row of the family-attention ranking is tapped;
 * the position and id are ignored and no extras are sent.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FamilyAttentionItemClickListener implements AdapterView.OnItemClickListener {

	FamilyAttentionItemClickListener(AnalysisFamilyAttentionRankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent(activity,AnalysisParentConcernAnalysisActivity.class);
		activity.startActivity(i);
	}

	final AnalysisFamilyAttentionRankingActivity activity;

}
