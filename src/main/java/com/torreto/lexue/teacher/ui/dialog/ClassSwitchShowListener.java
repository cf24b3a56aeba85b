/*
 * Show-animation callback for ClassSwitchPopup that clears its animating flag once the background
 * has faded in.
 */
package com.torreto.lexue.teacher.ui.dialog;

import com.torreto.lexue.teacher.util.ViewUtils;

class ClassSwitchShowListener implements ViewUtils.AnimationListener {
	final ClassSwitchPopup popup;

	ClassSwitchShowListener(ClassSwitchPopup classSwitchPopup) {
		this.popup = classSwitchPopup;
	}

	@Override
	public void onAnimationEnd() {
		this.popup.setAnimating(false);
	}
}
