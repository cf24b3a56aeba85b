/*
 * Delayed step posted from onActivityResult: reads the picked image URI from the result intent and
 * starts its decode through decodeImageUri.
 */
package com.torreto.lexue.teacher.activity.common;

import android.content.Intent;

class CaptureQRCodeResultRunnable implements Runnable {
	final CaptureQRCodeActivity activity;
	private final Intent intent;

	CaptureQRCodeResultRunnable(CaptureQRCodeActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run() {
		activity.decodeImageUri(intent.getData());
	}

}
