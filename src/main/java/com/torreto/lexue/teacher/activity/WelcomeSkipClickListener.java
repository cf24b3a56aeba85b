/*
 * Click handler for the welcome skip button; it calls setTranslucentStatus, which opens the login
 * screen and closes the welcome pages.
 */
package com.torreto.lexue.teacher.activity;

import android.view.View;

class WelcomeSkipClickListener implements View.OnClickListener {

	final WelcomeActivity activity;

	WelcomeSkipClickListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.setTranslucentStatus();
	}

}
