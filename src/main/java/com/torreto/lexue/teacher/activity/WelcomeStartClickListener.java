/*
 * Click handler for the welcome start button; it calls setTranslucentStatus, which opens the login
 * screen and closes the welcome pages.
 */
package com.torreto.lexue.teacher.activity;

import android.view.View;

class WelcomeStartClickListener implements View.OnClickListener {

	final WelcomeActivity activity;

	WelcomeStartClickListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.setTranslucentStatus();
	}

}
