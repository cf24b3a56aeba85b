/*
 * Click listener for the preview's return button; a click finishes the preview activity, the same
 * as the back key.
 */
package com.torreto.lexue.teacher.activity.common;

import android.view.View;

class AlbumPreviewBackListener implements View.OnClickListener {
	final AlbumPreviewActivity activity;

	AlbumPreviewBackListener(AlbumPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
