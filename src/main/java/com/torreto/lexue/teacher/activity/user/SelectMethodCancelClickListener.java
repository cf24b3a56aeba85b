/*
 * Cancels method selection by setting result code 999 and finishing, so the calling screen can
 * tell this exit apart from others.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class SelectMethodCancelClickListener implements View.OnClickListener {

	final UserSelectMethodActivity activity;
	
	SelectMethodCancelClickListener(UserSelectMethodActivity userSelectMethodActivity) {
		activity = userSelectMethodActivity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(999);
		activity.finish();
	}
}
