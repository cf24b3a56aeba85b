/*
 * Slide-out callback for DateTimePickerDialog: clears the animating flag, then runs the base popup
 * dismissal that the animated dismissImmediately postponed.
 */
package com.torreto.lexue.teacher.ui.dialog;

import com.torreto.lexue.teacher.util.ViewUtils;

class DateTimeDismissListener implements ViewUtils.AnimationListener {
	final DateTimePickerDialog dialog;

	DateTimeDismissListener(DateTimePickerDialog dateTimePickerDialog) {
		this.dialog = dateTimePickerDialog;
	}

	@Override
	public void onAnimationEnd() {
		this.dialog.setAnimating(false);
		this.dialog.dismissWithoutAnimation();
	}
}
