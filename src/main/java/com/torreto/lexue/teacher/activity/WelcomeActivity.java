/*
 * Shows the first-run introduction: a pager of welcome pages with a dot indicator, a skip button,
 * and a start button that WelcomePageChangeListener reveals on the last page. Either button calls
 * setTranslucentStatus, which opens the login screen and finishes this one. Opening the screen
 * records start state "1", which LaunchRunnable checks so later launches go straight to login.
 */
package com.torreto.lexue.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseActivity;
import com.torreto.lexue.teacher.activity.user.UserLoginActivity;
import com.torreto.lexue.teacher.adapter.WelcomePagerAdapter;
import com.torreto.lexue.teacher.archon.ViewPagerIndicator;
import com.torreto.lexue.teacher.tools.PreferenceStore;
import com.torreto.lexue.teacher.ui.EmbedViewPager;

public class WelcomeActivity extends BaseActivity {

	ViewPagerIndicator pagerHelper;

	Button startButton;
	Button skipButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		onCreateWithLayout(savedInstanceState, R.layout.activity_welcome);

		setupEnvironment();

		// The state is written on creation rather than on completion, so leaving partway through
		// still counts as seen.
		PreferenceStore.setStartState(this, "1");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, so the user can leave only through the skip or start buttons.
		return keyCode == KeyEvent.KEYCODE_BACK ? true : super.onKeyDown(
				keyCode, event);
	}

	private void setupEnvironment() {
		startButton = (Button) findViewById(R.id.buttonWelcomeStart);
		startButton.setOnClickListener(new WelcomeStartClickListener(this));
		// Hidden until the last page is selected, when the page listener fades it in.
		startButton.setVisibility(View.GONE);
		skipButton = (Button) findViewById(R.id.buttonWelcomeSkip);
		skipButton.setOnClickListener(new WelcomeSkipClickListener(this));

		pagerHelper = new ViewPagerIndicator(this);
		pagerHelper.bindViewPager((EmbedViewPager) findViewById(R.id.pagerWelcome));
		pagerHelper.init((RadioGroup) findViewById(R.id.groupWelcomePoint),
				R.drawable.welcome_point_background_selector,
				R.dimen.welcome_point_size, R.dimen.welcome_point_margin);
		pagerHelper.setHideWhenSingle(false);
		pagerHelper.setAdapter(new WelcomePagerAdapter(this));
		pagerHelper.setScalable(true);
		pagerHelper.setScale(2.0F);
		// The listener reads pagerHelper, startButton and skipButton directly, so all three must
		// be assigned before any page change.
		pagerHelper.getViewPager().addOnPageChangeListener(
				new WelcomePageChangeListener(this));
	}

	final void setTranslucentStatus() {
		Intent intent = new Intent(WelcomeActivity.this, UserLoginActivity.class);
		startActivity(intent);

		finish();
	}

}
