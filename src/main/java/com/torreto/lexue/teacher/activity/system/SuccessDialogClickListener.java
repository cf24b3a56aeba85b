/*
 * Confirm-button handler for the bind-success dialog, which only dismisses that dialog immediately
 * and does nothing else itself.
 */
package com.torreto.lexue.teacher.activity.system;

import android.view.View;

class SuccessDialogClickListener implements View.OnClickListener {

	final SystemPhoneActivity activity;

	SuccessDialogClickListener(final SystemPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.successDialog.dismissImmediately();
	}

}
