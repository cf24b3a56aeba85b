/*
 * Shows the start button and hides skip and the dots when the last welcome page is selected, and
 * reverses that when the user swipes back from it.
 */
package com.torreto.lexue.teacher.activity;

import android.support.v4.view.ViewPager;

import com.torreto.lexue.teacher.util.ViewUtils;

class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {

	final WelcomeActivity activity;

	WelcomePageChangeListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// With 4 pages, selecting index 3 swaps the controls. Moving from 3 to 2 swaps them back,
		// which is recognized by the stored selected index still being 3.
		if (position == activity.pagerHelper.getPageCount() - 1) {
			ViewUtils.fadeIn(activity.startButton);
			ViewUtils.fadeOut(activity.skipButton);
			ViewUtils.fadeOut(activity.pagerHelper.getRadioGroup());
		} else if (activity.pagerHelper.getSelectedIndex() == activity.pagerHelper
				.getPageCount() - 1
				&& position == activity.pagerHelper.getPageCount() - 2) {
			ViewUtils.fadeIn(activity.pagerHelper.getRadioGroup());
			ViewUtils.fadeIn(activity.skipButton);
			ViewUtils.fadeOut(activity.startButton);
		}

		// Updated last, so the else branch above compares against the previous page rather than
		// the new one.
		activity.pagerHelper.setSelectedIndex(position);
	}

}
