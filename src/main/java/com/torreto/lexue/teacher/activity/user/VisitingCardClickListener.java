/*
 * Opens the visiting card page from method selection with TYPE set to 1 in the intent extras. It
 * waits for the page's result under request code 1000.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;
import android.view.View;

class VisitingCardClickListener implements View.OnClickListener {

	final UserSelectMethodActivity activity;
	
	VisitingCardClickListener(UserSelectMethodActivity userSelectMethodActivity) {
		activity = userSelectMethodActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, UserVisitingCardPageActivity.class);
		intent.putExtra("TYPE", 1);
		activity.startActivityForResult(intent, 1000);
	}
}
