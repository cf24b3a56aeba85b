/*
 * When the popup closes, finishes the activity only if exitDialog reports a result of 1; any other
 * result leaves the activity running.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import android.widget.PopupWindow;

class MainMenuDismissListener implements PopupWindow.OnDismissListener {
	final MainFragmentActivity mainActivity;
	MainMenuDismissListener(MainFragmentActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
	@Override
	public void onDismiss() {
		if (mainActivity.exitDialog.getResult() == 1) {
			mainActivity.finish();
		}
	}
}
