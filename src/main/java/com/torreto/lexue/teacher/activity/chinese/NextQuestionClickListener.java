/*
 * Moves the wrong-answer pager one page forward and refreshes the page indicator. On the last page
 * the next index equals the adapter count, so the tap does nothing.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.view.View;

import com.torreto.lexue.teacher.model.QuestionModel;

class NextQuestionClickListener implements View.OnClickListener {
	final ChineseReadMissionWrongActivity activity;

	NextQuestionClickListener(final ChineseReadMissionWrongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int index = activity.pager.getCurrentItem() + 1;
		if (index < activity.adapter.getCount()) {
			activity.pager.setCurrentItem(index);
			activity.updatePageIndicator();
			QuestionModel item = (QuestionModel) activity.adapter.itemAt(index);
		}
	}
}
