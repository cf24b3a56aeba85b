/*
 * Click listener that dismisses the ClassSwitchPopup it was built with whenever its view is
 * tapped.
 */
package com.torreto.lexue.teacher.ui.dialog;

import android.view.View;

class BackgroundDismissListener implements View.OnClickListener {
	final ClassSwitchPopup popup;

	BackgroundDismissListener(ClassSwitchPopup classSwitchPopup) {
		this.popup = classSwitchPopup;
	}

	@Override
	public void onClick(View v) {
		this.popup.dismiss();
	}
}
