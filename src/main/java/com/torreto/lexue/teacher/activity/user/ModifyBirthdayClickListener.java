/*
 * Opens the birthday screen from settings for a result under request code 1000, so the settings
 * activity is called back when that screen closes.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;
import android.view.View;

class ModifyBirthdayClickListener implements View.OnClickListener {

	final UserSettingActivity activity;
	
	ModifyBirthdayClickListener(UserSettingActivity userSettingActivity) {
		activity = userSettingActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, UserBirthdayActivity.class);
		activity.startActivityForResult(intent, 1000);
	}
}
