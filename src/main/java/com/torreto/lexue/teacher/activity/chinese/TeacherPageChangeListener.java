/*
 * Updates the activity's page buttons whenever an indicator tab is selected, so they follow pages
 * changed through the indicator too. The position argument is not used.
 */
package com.torreto.lexue.teacher.activity.chinese;

import com.torreto.lexue.teacher.archon.ViewPagerIndicator;

class TeacherPageChangeListener implements ViewPagerIndicator.OnIndicatorSelectedListener {
	final ChineseTeacherLookMathActivity activity;

	TeacherPageChangeListener(final ChineseTeacherLookMathActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(int selectedPosition) {
		activity.updatePageButtons();
	}
}
