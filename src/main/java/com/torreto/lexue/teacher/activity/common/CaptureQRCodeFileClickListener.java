/*
 * Click listener for the file button: opens the album with REQUEST_SCAN, so the pick returns to
 * CaptureQRCodeActivity.onActivityResult, which only handles that request code.
 */
package com.torreto.lexue.teacher.activity.common;

import android.view.View;

import com.torreto.lexue.teacher.util.ActivityHelper;

class CaptureQRCodeFileClickListener implements View.OnClickListener {
	final CaptureQRCodeActivity activity;

	CaptureQRCodeFileClickListener(CaptureQRCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ActivityHelper.openAlbum(activity, CaptureQRCodeActivity.REQUEST_SCAN);
	}

}
