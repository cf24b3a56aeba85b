/*
 * Opens the user QR code screen from settings with a plain startActivity. Unlike the other
 * settings entries, no result comes back.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;
import android.view.View;

class OpenQRCodePageClickListener implements View.OnClickListener {

	final UserSettingActivity activity;
	
	OpenQRCodePageClickListener(UserSettingActivity userSettingActivity) {
		activity = userSettingActivity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, UserQRCodeActivity.class));
	}
}
