/*
 * Moves the wrong-answer pager one page back and refreshes the page indicator. On the first page
 * the index becomes -1, so the tap does nothing.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.view.View;

import com.torreto.lexue.teacher.model.QuestionModel;

class PrevQuestionClickListener implements View.OnClickListener {
	final ChineseReadMissionWrongActivity activity;

	PrevQuestionClickListener(final ChineseReadMissionWrongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int index = activity.pager.getCurrentItem() - 1;
		if (index >= 0) {
			activity.pager.setCurrentItem(index);
			activity.updatePageIndicator();
			QuestionModel item = (QuestionModel) activity.adapter.itemAt(index);
		}
	}
}
