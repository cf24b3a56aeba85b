/*
 * Passes clicks on a class row inside a nested list up to the outer adapter's childSelectListener.
 * It sends the outer group and child indices captured at construction, plus the nested child
 * position.
 */
package com.torreto.lexue.teacher.adapter.chapter2;

import android.view.View;
import android.widget.ExpandableListView;

class ChildClickForwarder implements ExpandableListView.OnChildClickListener {
	
	final HomeworkChapterAdapter adapter;
	private final int groupIndex;
	private final int childIndex;

	ChildClickForwarder(HomeworkChapterAdapter adapter, int groupPosition, int childPosition) {
		this.adapter = adapter;
		groupIndex = groupPosition;
		this.childIndex = childPosition;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		if (adapter.childSelectListener != null) {
			adapter.childSelectListener.onChildSelected(groupIndex, childIndex,
					childPosition);
		}
		// Returning false leaves the click unconsumed, so the list's default handling still runs.
		return false;
	}
}
