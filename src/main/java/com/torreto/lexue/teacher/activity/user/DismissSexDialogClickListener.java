/*
 * Closes the gender screen's dialog on click, using the dialog field the activity holds.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class DismissSexDialogClickListener implements View.OnClickListener {

	final UserSexActivity activity;
	
	DismissSexDialogClickListener(UserSexActivity userSexActivity) {
		activity = userSexActivity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
