/*
 * Fade-out callback for ClassSwitchPopup: clears its animating flag, then performs the base popup
 * dismissal that the animated dismissImmediately put off.
 */
package com.torreto.lexue.teacher.ui.dialog;

import com.torreto.lexue.teacher.util.ViewUtils;

class ClassSwitchDismissListener implements ViewUtils.AnimationListener {
	final ClassSwitchPopup popup;

	ClassSwitchDismissListener(ClassSwitchPopup classSwitchPopup) {
		this.popup = classSwitchPopup;
	}

	@Override
	public void onAnimationEnd() {
		this.popup.setAnimating(false);
		this.popup.dismissWithoutAnimation();
	}
}
