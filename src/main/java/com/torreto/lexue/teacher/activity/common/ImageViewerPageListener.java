/*
 * Indicator listener used only when there are more than ten images; each selected page position
 * updates the one-based text counter.
 */
package com.torreto.lexue.teacher.activity.common;

import com.torreto.lexue.teacher.archon.ViewPagerIndicator;

class ImageViewerPageListener implements ViewPagerIndicator.OnIndicatorSelectedListener {
	final ImageViewerActivity activity;

	ImageViewerPageListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(int position) {
		activity.updateCounter(position);
	}

}
