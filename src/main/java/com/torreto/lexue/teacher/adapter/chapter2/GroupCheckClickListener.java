/*
 * Sends clicks on an outer group's full check box to the adapter's toggleGroupSelection, using the
 * group index captured when the row was bound.
 */
package com.torreto.lexue.teacher.adapter.chapter2;

import android.view.View;

class GroupCheckClickListener implements View.OnClickListener {
	
	final HomeworkChapterAdapter adapter;
	private final int groupIndex;

	GroupCheckClickListener(HomeworkChapterAdapter adapter, int groupPosition) {
		this.adapter = adapter;
		groupIndex = groupPosition;
	}
	
	@Override
	public void onClick(View v) {
		adapter.toggleGroupSelection(v, groupIndex);
	}
}
