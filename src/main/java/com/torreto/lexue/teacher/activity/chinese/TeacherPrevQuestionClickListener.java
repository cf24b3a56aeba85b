/*
 * Moves the homework question pager back one page and updates the page buttons. On the first page
 * the index would be -1, so the tap does nothing.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.view.View;

import com.torreto.lexue.teacher.model.QuestionModel;

class TeacherPrevQuestionClickListener	implements View.OnClickListener {
	final ChineseTeacherLookMathActivity activity;

	TeacherPrevQuestionClickListener(final ChineseTeacherLookMathActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int index = activity.questionPager.getCurrentItem() - 1;
		if (index >= 0) {
			activity.questionPager.setCurrentItem(index);
			activity.updatePageButtons();

			QuestionModel item = (QuestionModel) activity.pagerAdapter.itemAt(index);
		}
	}
}
