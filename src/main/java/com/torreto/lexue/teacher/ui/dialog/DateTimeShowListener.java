/*
 * Slide-in callback for DateTimePickerDialog that clears its animating flag once the content panel
 * is fully shown.
 */
package com.torreto.lexue.teacher.ui.dialog;

import com.torreto.lexue.teacher.util.ViewUtils;

class DateTimeShowListener implements ViewUtils.AnimationListener {
	final DateTimePickerDialog dialog;

	DateTimeShowListener(DateTimePickerDialog dateTimePickerDialog) {
		this.dialog = dateTimePickerDialog;
	}

	@Override
	public void onAnimationEnd() {
		this.dialog.setAnimating(false);
	}
}
