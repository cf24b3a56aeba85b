/*
 * Common base for the app's activities. Every creation path registers the activity with
 * ActivityStack and notifies DeviceRegistration, and finish unregisters it, so ActivityStack holds
 * the screens that have not yet called finish. It keeps the inflated content view so the
 * translucent status bar can be dropped while an action mode shows. It can also forward touches to
 * a KeyboardHider, and it reports resume and pause to Umeng analytics unless that is disabled.
 */
package com.torreto.lexue.teacher.activity.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torreto.lexue.teacher.archon.ActivityStack;
import com.torreto.lexue.teacher.archon.KeyboardHider;
import com.torreto.lexue.teacher.module.DeviceRegistration;
import com.umeng.analytics.MobclickAgent;

@TargetApi(11)
public class BaseActivity extends FragmentActivity {

	/**
	 * Null unless setTouchTracking(true) was called; dispatchTouchEvent checks for null before
	 * using it.
	 */
	private KeyboardHider touchHelper;

	private View contentView;// 界面内容Xml对应视图

	/**
	 * When false, onResume and onPause skip the MobclickAgent calls, so a subclass must set it
	 * before onResume for it to take effect.
	 */
	private boolean statsEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setupEnvironment();
	}

	/**
	 * Alternative to onCreate. It calls the framework onCreate directly, not this class's
	 * onCreate, so setupEnvironment runs once and only after the layout is set.
	 */
	protected void onCreateWithLayout(Bundle savedInstanceState, int layoutId) {
		super.onCreate(savedInstanceState);

		setContentView(layoutId);

		setupEnvironment();
	}

	private void setupEnvironment() {
		ActivityStack.registerActivity(this);

		DeviceRegistration.notifyAppStart();
	}

	protected void setStatsEnabled(boolean statsEnabled) {
		this.statsEnabled = statsEnabled;
	}

	/**
	 * Each call builds a new helper, so views excluded by an earlier call are dropped. Disabling
	 * discards the helper entirely.
	 */
	protected void setTouchTracking(boolean enabled, View... excludedViews) {
		if (enabled) {
			touchHelper = new KeyboardHider(this);
			touchHelper.addExcludedViews(excludedViews);
		} else {
			touchHelper = null;
		}
	}

	@TargetApi(11)
	@Override
	public void onActionModeStarted(ActionMode mode) {
		super.onActionModeStarted(mode);

		clearTranslucentStatus();
	}

	@Override
	public void onActionModeFinished(ActionMode mode) {
		super.onActionModeFinished(mode);

		setTranslucentStatus();
	}

	@TargetApi(19)
	private void setTranslucentStatus() {
		// Applies only on API 19 and 20, where the status bar is made translucent and the content
		// is asked to fit system windows. From API 21 on, both toggles do nothing.
		if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
			Window window = getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			if (contentView != null)
				getContentView().setFitsSystemWindows(true);
		}
	}

	@TargetApi(19)
	private void clearTranslucentStatus() {
		if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			// Padding that was added for system windows is reset to zero when leaving translucent
			// mode.
			if (contentView != null) {
				contentView.setFitsSystemWindows(false);
				contentView.setPadding(0, 0, 0, 0);
			}
		}
	}

	@Override
	public void setContentView(int layoutResId) {
		// Inflation goes through the View overload, so contentView is captured whichever overload
		// a subclass calls.
		View view = View.inflate(this, layoutResId, null);
		setContentView(view);
	}

	@Override
	public void setContentView(View view) {
		contentView = view;
		super.setContentView(contentView);
	}

	private View getContentView() {
		return contentView;
	}

	protected boolean checkAlive() {
		return isActivityAlive(this);
	}

	public static boolean isActivityAlive(Activity activity) {
		return activity != null && !activity.isFinishing();
	}

	public static boolean isContextAlive(Context context) {
		// A non-Activity context, such as an application context, throws ClassCastException, while
		// null gives false.
		return isActivityAlive((Activity) context);
	}

	/**
	 * Resets the configuration to defaults, so the user's font scale setting
	 * is not applied.
	 */
	@Override
	public Resources getResources() {
		// This runs on every getResources call, so each resource lookup first resets the shared
		// configuration to defaults.
		Resources resources = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		resources.updateConfiguration(config, resources.getDisplayMetrics());
		return resources;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (touchHelper != null) {
			touchHelper.handleTouch(event);
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (statsEnabled)
			MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (statsEnabled)
			MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Cleared before super.onDestroy so this activity no longer references the view tree.
		contentView = null;// 删除内容Xml对应视图

		super.onDestroy();
	}

	@Override
	public void finish() {
		// Unregistering happens in finish, not onDestroy, so an activity leaves the stack as soon
		// as it starts finishing.
		ActivityStack.unregisterActivity(this);

		super.finish();
	}

	public static void releaseResources() {
		// Static, so it finishes every activity ActivityStack still holds, whichever activity
		// calls it.
		ActivityStack.finishOpenActivities();
	}

}
