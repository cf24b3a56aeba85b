/*
 * Click listener for the menu's cancel item; it only dismisses the action menu, leaving the viewer
 * open.
 */
package com.torreto.lexue.teacher.activity.common;

import android.view.View;

class ImageViewerCancelListener implements View.OnClickListener {
	final ImageViewerActivity activity;

	ImageViewerCancelListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupMenu.dismiss();
	}

}
