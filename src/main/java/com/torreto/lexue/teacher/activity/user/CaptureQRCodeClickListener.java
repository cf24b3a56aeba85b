/*
 * Opens the QR code capture screen from the method-selection screen on click. It starts the screen
 * for a result with request code 1000, so the activity is called back when it closes.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.teacher.activity.common.CaptureQRCodeActivity;

class CaptureQRCodeClickListener implements View.OnClickListener {

	final UserSelectMethodActivity activity;
	
	CaptureQRCodeClickListener(UserSelectMethodActivity userSelectMethodActivity) {
		activity = userSelectMethodActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CaptureQRCodeActivity.class);
		activity.startActivityForResult(intent, 1000);
	}
}
