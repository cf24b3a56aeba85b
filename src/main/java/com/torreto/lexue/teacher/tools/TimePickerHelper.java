/*
 * Wraps a date-and-time picker dialog for the check box of a timed homework. The constructor and
 * each showDateTimeDialog call preset the dialog from a time string whenever it parses. Each
 * showDateTimeDialog call then sets new confirm and cancel listeners bound to the given check box
 * and shows the dialog.
 */
package com.torreto.lexue.teacher.tools;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;

import com.torreto.lexue.teacher.ui.dialog.DateTimePickerDialog;
import com.torreto.lexue.teacher.util.PasswordEncoder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks the send time of a timed homework. The chosen "yyyy-MM-dd HH:mm" becomes the text of
 * the check box; cancelling unchecks it.
 */
public class TimePickerHelper {

	private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";

	private final DateTimePickerDialog dialog;

	public TimePickerHelper(FragmentActivity activity, String initialTime, CheckBox checkBox) {
		dialog = new DateTimePickerDialog(activity);
		// A time that does not parse leaves the dialog at its own default.
		Calendar calendar = PasswordEncoder.parseCalendar(initialTime);
		if (calendar != null) {
			dialog.setDateTime(calendar);
		}
	}

	public void showDateTimeDialog(final CheckBox checkBox, String time) {
		Calendar calendar = PasswordEncoder.parseCalendar(time);
		if (calendar != null) {
			dialog.setDateTime(calendar);
		}
		dialog.setConfirmListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The chosen time is written into the check box as text in TIME_FORMAT, using the
				// device's default locale.
				checkBox.setText(new SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).format(dialog.getDateTime().getTime()));
				checkBox.setTextColor(Color.DKGRAY);
				dialog.confirm();
			}
		});
		dialog.setCancelListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancelling unchecks the box.
				checkBox.setChecked(false);
				dialog.cancel();
			}
		});
		dialog.showInWindow();
	}
}
