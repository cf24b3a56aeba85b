/*
 * When a nested list expands, this resizes it to one meLinear row for the header plus one row per
 * class of the captured item. For example, three classes give four rows.
 */
package com.torreto.lexue.teacher.adapter.chapter2;

import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.torreto.lexue.teacher.R;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	
	final HomeworkChapterAdapter adapter;
	private final HomeworkClassItem holder;
	private final ExpandableListView listView;
	
	GroupExpandListener(HomeworkChapterAdapter adapter, HomeworkClassItem item, ExpandableListView expandableListView) {
		this.adapter = adapter;
		holder = item;
		listView = expandableListView;
	}
	
	public void onGroupExpand(int groupPosition) {
		// Items with no class list keep whatever height they already have.
		if (holder.getClasses() != null) {
			android.widget.AbsListView.LayoutParams params = new android.widget.AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (holder.getClasses().size() + 1) * (int) adapter.context.getResources().getDimension(R.dimen.meLinear));
			listView.setLayoutParams(params);
		}
	};
}
