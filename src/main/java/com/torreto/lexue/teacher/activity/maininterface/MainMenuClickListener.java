/*
 * Click handler that calls cancel on the activity's exitDialog, the same dialog used by
 * MainMenuItemListener and MainMenuDismissListener.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import android.view.View;

class MainMenuClickListener implements View.OnClickListener {
	final MainFragmentActivity mainActivity;
	MainMenuClickListener(MainFragmentActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
	@Override
	public void onClick(View view) {
		mainActivity.exitDialog.cancel();
	}
}
