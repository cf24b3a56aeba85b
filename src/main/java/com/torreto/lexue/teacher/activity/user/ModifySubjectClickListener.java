/*
 * Opens the subject choice screen from settings for a result. It uses request code 1000, the same
 * code the other settings entries use.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;
import android.view.View;

class ModifySubjectClickListener implements View.OnClickListener {

	final UserSettingActivity activity;
	
	ModifySubjectClickListener(UserSettingActivity userSettingActivity) {
		activity = userSettingActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent2 = new Intent(activity, UserSubjectActivity.class);
		activity.startActivityForResult(intent2, 1000);
	}
}
