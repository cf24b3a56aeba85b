/*
 * Activity base with a navigation title bar. Both creation paths build a NavigationBarHelper after
 * the layout is set, title calls go through it, and Back is routed to its handleBack. On finish,
 * unless autoFinish was turned off, the helper is asked to finish back to targetClass before the
 * activity itself finishes.
 */
package com.torreto.lexue.teacher.activity.base;

import android.os.Bundle;
import android.view.KeyEvent;

import com.torreto.lexue.teacher.archon.NavigationBarHelper;

public class BaseTitledActivity extends BaseActivity implements TitleBarHost {

	/**
	 * Null until a creation path runs; the title and back methods use it without a null check.
	 */
	private NavigationBarHelper activityHelper;

	/**
	 * Returns the title bar helper to subclasses that need direct access to it.
	 */
	public NavigationBarHelper setTranslucentStatus() {
		return activityHelper;
	}

	protected void onCreateWithTitleRes(Bundle savedInstanceState,
			int layoutId, int titleId) {
		onCreateWithTitle(savedInstanceState, layoutId, getString(titleId));
	}

	protected void onCreateWithTitle(Bundle savedInstanceState, int layoutId,
			String titleText) {
		onCreateWithLayout(savedInstanceState, layoutId);

		setTitleText(titleText);
	}

	@Override
	protected void onCreateWithLayout(Bundle savedInstanceState, int layoutId) {
		super.onCreateWithLayout(savedInstanceState, layoutId);

		activityHelper = new NavigationBarHelper(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// onCreate and onCreateWithLayout each build the helper, because in BaseActivity neither
		// calls the other.
		activityHelper = new NavigationBarHelper(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The Back key is always consumed here, and handleBack decides what happens next.
			clearTranslucentStatus();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	protected void clearTranslucentStatus() {
		activityHelper.handleBack();
	}

	// Hook called before the activity finishes
	protected void getContentView() {

	}
	@Override
	public void setTitleText(String titleText) {
		activityHelper.setTitleText(titleText);
	}

	@Override
	public void setTitleBarVisible(boolean visible) {
		// The flag is forwarded to the helper's setShouldFinish.
		activityHelper.setShouldFinish(visible);
	}

	private boolean autoFinish = true;
	/**
	 * Null unless setTargetClass is called, and passed to finishToActivity unchanged.
	 */
	private Class<?> targetClass;

	public void setAutoFinish(boolean autoFinish) {
		this.autoFinish = autoFinish;
	}

	public void setTargetClass(Class<?> targetClass) {
		this.targetClass = targetClass;
	}

	@Override
	public void finish() {
		// The hook runs first, then the helper step, then the real finish, which also unregisters
		// the activity from ActivityStack.
		getContentView();
		if (autoFinish && activityHelper != null) {
			activityHelper.finishToActivity(targetClass);
		}

		super.finish();
	}

}
