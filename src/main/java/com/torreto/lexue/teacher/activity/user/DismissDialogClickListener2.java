/*
 * Dismisses the dialog held by the method-selection activity on click. The activity's dialog field
 * must be set before this runs.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {

	final UserSelectMethodActivity activity;
	
	DismissDialogClickListener2(UserSelectMethodActivity userSelectMethodActivity) {
		activity = userSelectMethodActivity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
