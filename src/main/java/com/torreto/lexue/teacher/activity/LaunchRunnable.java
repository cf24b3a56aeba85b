/*
 * Decides where the app goes once the splash delay ends: a first launch opens the welcome pages,
 * while later launches either log in automatically with stored credentials or fall back to the
 * login screen.
 */
package com.torreto.lexue.teacher.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.torreto.lexue.teacher.tools.PreferenceStore;

class LaunchRunnable implements Runnable {

	final LoadActivity activity;

	LaunchRunnable(LoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 读取已储存的老师登录信息
		if (PreferenceStore.getStartState(activity.getApplicationContext())
				.equals("1")) {
			String[] credentials = PreferenceStore.getClassLogin(activity
					.getApplicationContext());
			// Both account and password must be present and non-empty, so a null array, a single
			// element or any blank entry leads to manual login instead.
			if (credentials == null || credentials.length <= 1 || TextUtils.isEmpty(credentials[0])
					|| TextUtils.isEmpty(credentials[1])) {
				activity.setupEnvironment();
			} else {
				activity.login(credentials[0], credentials[1]);
			}
		} else {
			activity.startActivity(new Intent(activity, WelcomeActivity.class));
			activity.finish();
		}
	}

}
