/*
 * Writes the date chosen in the picker into the vote fragment's shared calendar, then refreshes
 * the end-time text. The month stays 0-based, as in both DatePicker and Calendar.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class VoteDateSetListener implements DatePickerDialog.OnDateSetListener {
	final VoteFragment fragment;

	VoteDateSetListener(VoteFragment sendNoticeVoteFragment) {
		fragment = sendNoticeVoteFragment;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		fragment.calendar.set(Calendar.YEAR, year);
		fragment.calendar.set(Calendar.MONTH, monthOfYear);
		fragment.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

		fragment.updateEndTimeText();
	}
}
