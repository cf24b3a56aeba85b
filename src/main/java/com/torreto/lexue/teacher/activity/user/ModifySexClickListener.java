/*
 * Opens the gender screen from settings for a result with request code 1000. On success, that
 * screen returns result code 6666 with a GENDER extra.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;
import android.view.View;

class ModifySexClickListener implements View.OnClickListener {

	final UserSettingActivity activity;
	
	ModifySexClickListener(UserSettingActivity userSettingActivity) {
		activity = userSettingActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, UserSexActivity.class);
		activity.startActivityForResult(intent, 1000);
	}
}
