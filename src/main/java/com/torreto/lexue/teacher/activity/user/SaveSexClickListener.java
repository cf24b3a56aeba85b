/*
 * Passes the gender code held on the activity to updateGender on click. The code is 1 or 2 once
 * the radio listener has run.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class SaveSexClickListener implements View.OnClickListener {

	final UserSexActivity activity;
	
	SaveSexClickListener(UserSexActivity userSexActivity) {
		activity = userSexActivity;
	}

	@Override
	public void onClick(View v) {
		activity.updateGender(activity.gender);
	}
}
