/*
 * Sends a reminder for the students in the adapter's unfinished list by joining their ids with
 * commas and passing that string to the activity's remindParent.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;

import com.torreto.lexue.teacher.model.CompletionUnFinish;

class RemindUnfinishedClickListener implements View.OnClickListener {
	final HomeworkExecutionActivity.SectionAdapter adapter;

	RemindUnfinishedClickListener(HomeworkExecutionActivity.SectionAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		// A null or empty list sends no request.
		if (adapter.unfinished == null || adapter.unfinished.size() <= 0) {
			return;
		}

		StringBuffer buffer = new StringBuffer();
		for (CompletionUnFinish item : adapter.unfinished) {
			buffer.append(String.valueOf(item.getId()) + ",");
		}
		// Drops the trailing comma: for ids 3, 8 and 12 the buffer holds "3,8,12," and str becomes
		// "3,8,12".
		String str = buffer.toString().substring(0,
				buffer.toString().length() - 1);
		System.out.println("-------buffer------------" + str);
		adapter.activity.remindParent(str);
	}

}
