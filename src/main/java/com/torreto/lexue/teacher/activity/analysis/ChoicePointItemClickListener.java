/*
 * Opens the point-name screen for a tapped point of one chapter, passing that point's id as
 * EXTRA_ID.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.teacher.model.ChapterModel;

class ChoicePointItemClickListener implements AdapterView.OnItemClickListener {

	private final ChapterModel model;

	ChoicePointItemClickListener(AnalysisChoicePointActivity.ChapterAdapter adapter, ChapterModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes model.getPoints(), so the list this listener is attached to must
		// show that chapter's points in the same order.
		Intent i = new Intent(adapter.activity, AnalysisPointNameActivity.class)
				.putExtra("EXTRA_ID", model.getPoints().get(position)
						.getId());
		adapter.activity.startActivity(i);
	}

	final AnalysisChoicePointActivity.ChapterAdapter adapter;

}
