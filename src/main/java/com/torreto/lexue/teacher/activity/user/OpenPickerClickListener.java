/*
 * Shows the settings activity's image picker on click. The picker must already exist on the
 * activity when this runs.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class OpenPickerClickListener implements View.OnClickListener {

	final UserSettingActivity activity;
	
	OpenPickerClickListener(UserSettingActivity userSettingActivity) {
		activity = userSettingActivity;
	}

	@Override
	public void onClick(View v) {
		activity.imagePicker.show();
	}
}
