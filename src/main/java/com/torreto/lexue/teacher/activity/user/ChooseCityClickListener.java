/*
 * Opens the city choice screen for a result under request code 1000, so the method-selection
 * activity is called back with whatever that screen returns.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;
import android.view.View;

class ChooseCityClickListener implements View.OnClickListener {

	final UserSelectMethodActivity activity;
	
	ChooseCityClickListener(UserSelectMethodActivity userSelectMethodActivity) {
		activity = userSelectMethodActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, UserChoiceCityActivity.class);
		activity.startActivityForResult(intent,1000);
	}
}
