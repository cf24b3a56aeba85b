/*
 * Splash timeout action: opens the user login screen, then finishes the splash activity so back
 * does not return to it.
 */
package com.torreto.lexue.teacher.activity.main;

import android.content.Intent;

import com.torreto.lexue.teacher.activity.user.UserLoginActivity;

class LaunchLoginRunnable implements Runnable {

	final MainActivity activity;

	LaunchLoginRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startActivity(new Intent(activity, UserLoginActivity.class));
		activity.finish();
	}
}
