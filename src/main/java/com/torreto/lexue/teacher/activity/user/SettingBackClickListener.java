/*
 * Leaves the settings screen. If the profile or real name changed, it first sets result code 66
 * with the current real name under REAL_NAME for the caller.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;
import android.view.View;

class SettingBackClickListener implements View.OnClickListener {

	final UserSettingActivity activity;
	
	SettingBackClickListener(UserSettingActivity userSettingActivity) {
		activity = userSettingActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.profileChanged || activity.realNameChanged) {
			Intent intent = new Intent();
			intent.putExtra("REAL_NAME", activity.realName);
			activity.setResult(66, intent);
		}
		activity.finish();
	}
}
