/*
 * Background tap handler for DateTimePickerDialog that dismisses it only while its
 * dismissOnBackground flag is true.
 */
package com.torreto.lexue.teacher.ui.dialog;

import android.view.View;

class DateTimeBackgroundListener implements View.OnClickListener {
	final DateTimePickerDialog dialog;

	DateTimeBackgroundListener(DateTimePickerDialog dateTimePickerDialog) {
		this.dialog = dateTimePickerDialog;
	}

	@Override
	public void onClick(View view) {
		if (this.dialog.dismissOnBackground) {
			this.dialog.dismiss();
		}
	}
}
