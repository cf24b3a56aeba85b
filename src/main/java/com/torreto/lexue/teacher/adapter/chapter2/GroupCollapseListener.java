/*
 * When a nested list collapses, this sets its height back to a single meLinear row. The outer list
 * then stops reserving space for the hidden class rows, and the adapter supplies the context for
 * the resource lookup.
 */
package com.torreto.lexue.teacher.adapter.chapter2;

import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.torreto.lexue.teacher.R;

class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

	final HomeworkChapterAdapter adapter;
	private final ExpandableListView listView;
	
	GroupCollapseListener(HomeworkChapterAdapter adapter, ExpandableListView expandableListView) {
		this.adapter = adapter;
		listView = expandableListView;
	}
	
	public void onGroupCollapse(int groupPosition) {
		android.widget.AbsListView.LayoutParams params = new android.widget.AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) adapter.context.getResources().getDimension(R.dimen.meLinear));
		listView.setLayoutParams(params);
		
	};
}
