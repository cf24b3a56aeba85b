/*
 * Advances the homework question pager by one page and updates the page buttons. On the last page
 * the next index equals the adapter count, so nothing changes.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.view.View;

import com.torreto.lexue.teacher.model.QuestionModel;

class TeacherNextQuestionClickListener implements View.OnClickListener {
	final ChineseTeacherLookMathActivity activity;

	TeacherNextQuestionClickListener(final ChineseTeacherLookMathActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		int index = activity.questionPager.getCurrentItem() + 1;
		if (index < activity.pagerAdapter.getCount()) {
			activity.questionPager.setCurrentItem(index);
			activity.updatePageButtons();

			QuestionModel item = (QuestionModel) activity.pagerAdapter.itemAt(index);
		}
	}
}
