/*
 * Sends clicks on an outer group's partial check box to toggleGroupSelection, so it acts exactly
 * like pressing the group's full check box.
 */
package com.torreto.lexue.teacher.adapter.chapter2;

import android.view.View;

class GroupIndicatorClickListener implements View.OnClickListener {
	
	final HomeworkChapterAdapter adapter;
	
	private final int groupIndex;

	GroupIndicatorClickListener(HomeworkChapterAdapter adapter, int groupPosition) {
		this.adapter = adapter;
		groupIndex = groupPosition;
	}
	
	@Override
	public void onClick(View v) {
		adapter.toggleGroupSelection(v, groupIndex);
	}
}
