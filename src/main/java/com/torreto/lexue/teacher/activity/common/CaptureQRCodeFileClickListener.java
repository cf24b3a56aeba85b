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
		// 4001 must match REQUEST_SCAN in CaptureQRCodeActivity, or onActivityResult ignores the
		// picked file.
		ActivityHelper.openAlbum(activity, 4001);
	}

}
