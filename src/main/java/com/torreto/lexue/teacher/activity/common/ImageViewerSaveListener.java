/*
 * Click listener for the menu's save item: starts saving the current page, then dismisses the
 * action menu.
 */
package com.torreto.lexue.teacher.activity.common;

import android.view.View;

class ImageViewerSaveListener implements View.OnClickListener {
	final ImageViewerActivity activity;

	ImageViewerSaveListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveImage();
		activity.popupMenu.dismiss();
	}

}
