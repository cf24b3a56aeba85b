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
		if (position == activity.pagerHelper.getPageCount() - 1) {
			ViewUtils.show(activity.startButton);
			ViewUtils.hide(activity.skipButton);
			ViewUtils.hide(activity.pagerHelper.getRadioGroup());
		} else if (activity.pagerHelper.getSelectedIndex() == activity.pagerHelper
				.getPageCount() - 1
				&& position == activity.pagerHelper.getPageCount() - 2) {
			ViewUtils.show(activity.pagerHelper.getRadioGroup());
			ViewUtils.show(activity.skipButton);
			ViewUtils.hide(activity.startButton);
		}

		activity.pagerHelper.setSelectedIndex(position);
	}

}
