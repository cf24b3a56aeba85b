/*
 * Handles the back control on the method-selection screen. When registerIntent or loadActivityFlag
 * is non-empty, it calls setupEnvironment if no dialog exists yet, or else shows the stored
 * dialog. Otherwise it finishes the activity.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class SelectMethodBackClickListener implements View.OnClickListener {

	final UserSelectMethodActivity activity;
	
	SelectMethodBackClickListener(UserSelectMethodActivity userSelectMethodActivity) {
		activity = userSelectMethodActivity;
	}

	@Override
	public void onClick(View v) {
		if((activity.registerIntent!=null&&activity.registerIntent.length()>0)||(activity.loadActivityFlag!=null&&activity.loadActivityFlag.length()>0)){
			if (activity.dialog==null) {
				activity.setupEnvironment();
			}
			else {
				activity.dialog.show();
			}
		}
		else {
			if (activity.registerIntent==null||activity.registerIntent.equals("")) {
				activity.finish();
			}
		}
	}
}
