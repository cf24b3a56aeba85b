/*
 * Binds the phone only after validateForm passes; a failed check has already marked the bad field,
 * and no request is sent.
 */
package com.torreto.lexue.teacher.activity.system;

import android.view.View;

class SubmitPhoneClickListener implements View.OnClickListener {

	final SystemPhoneActivity activity;

	SubmitPhoneClickListener(final SystemPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (activity.validateForm()) {
			activity.bindPhone();
		}
	}

}
