/*
 * Refreshes the activity's page indicator whenever an indicator tab is selected; the selected
 * position argument is not used.
 */
package com.torreto.lexue.teacher.activity.chinese;

import com.torreto.lexue.teacher.archon.ViewPagerIndicator;

class ReadPageChangeListener implements ViewPagerIndicator.OnIndicatorSelectedListener {
	final ChineseReadMissionWrongActivity activity;

	ReadPageChangeListener(ChineseReadMissionWrongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(int selectedPosition) {
		activity.updatePageIndicator();
	}
}
