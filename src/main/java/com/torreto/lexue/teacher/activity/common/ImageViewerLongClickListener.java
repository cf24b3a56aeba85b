/*
 * Long-click listener for viewer pages: a short vibration, then the activity's dismissPopupMenu,
 * which resets and shows the action menu; returning true consumes the long press.
 */
package com.torreto.lexue.teacher.activity.common;

import android.view.View;

import com.torreto.lexue.teacher.util.VibrationUtils;

class ImageViewerLongClickListener implements View.OnLongClickListener {
	final ImageViewerActivity activity;

	ImageViewerLongClickListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		VibrationUtils.vibrateShort();
		activity.dismissPopupMenu();
		return true;
	}

}
