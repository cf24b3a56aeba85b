/*
 * On each click of the about screen's service row, starts a call to the service number that
 * SystemAboutActivity reads from resources when its class loads.
 */
package com.torreto.lexue.teacher.activity.system;

import android.view.View;

import com.torreto.lexue.teacher.util.ActivityHelper;

class ServicePhoneClickListener implements View.OnClickListener {

	final SystemAboutActivity activity;

	ServicePhoneClickListener(final SystemAboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		ActivityHelper.callPhone(activity, SystemAboutActivity.servicePhone);
	}

}
