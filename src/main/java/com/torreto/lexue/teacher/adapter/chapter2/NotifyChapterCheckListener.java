/*
 * Reacts to any nested check change by refreshing the whole outer adapter, so group check boxes
 * redraw from the updated flags.
 */
package com.torreto.lexue.teacher.adapter.chapter2;

class NotifyChapterCheckListener implements HomeworkChapterAdapter.ChapterCheckListener {
	
	final HomeworkChapterAdapter adapter;
	
	NotifyChapterCheckListener(HomeworkChapterAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCheckChanged(int groupPosition, boolean checked) {
		adapter.notifyDataSetChanged();
	}
}
