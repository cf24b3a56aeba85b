/*
 * Splash screen: shows the loading layout, then after SPLASH_DELAY_MS (2000 ms) hands off to
 * LaunchLoginRunnable, which opens login and closes this screen.
 */
package com.torreto.lexue.teacher.activity.main;

import android.os.Bundle;
import android.os.Handler;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseActivity;

public class MainActivity extends BaseActivity {

	private static final int SPLASH_DELAY_MS = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState, R.layout.activity_load);
		new Handler().postDelayed(new LaunchLoginRunnable(this), SPLASH_DELAY_MS);
	}
}
