/*
 * Starts the name-editing screen from settings with startActivityForResult and request code 1000,
 * letting the settings activity handle what it returns.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;
import android.view.View;

class ModifyNameClickListener implements View.OnClickListener {

	final UserSettingActivity activity;
	
	ModifyNameClickListener(UserSettingActivity userSettingActivity) {
		activity = userSettingActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, UserNameActivity.class);
		activity.startActivityForResult(intent, 1000);
	}
}
