/*
 * Handles clicks on the vote form: the plus and minus buttons change the number in voteCountView,
 * and the end-time row opens a date picker.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.app.DatePickerDialog;
import android.view.View;

import com.torreto.lexue.teacher.R;

import java.util.Calendar;

class VoteClickListener implements View.OnClickListener {
	final VoteFragment fragment;

	VoteClickListener(VoteFragment sendNoticeVoteFragment) {
		fragment = sendNoticeVoteFragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Parses the shown count and adds one, so "3" becomes "4".
		case R.id.btnSendNoticeVotePlus:
			fragment.voteCountView.setText(""
					+ (Integer.valueOf(fragment.voteCountView
					.getText().toString()) + 1));
			break;
		case R.id.btnSendNoticeVoteMinus:
			// Never lets the count go below one: "2" becomes "1", and "1" or anything lower is set
			// to "1".
			if (Integer.valueOf(fragment.voteCountView
					.getText().toString()) > 1) {
				fragment.voteCountView.setText(""
						+ (Integer.valueOf(fragment.voteCountView
										.getText().toString()) - 1));
			} else {
				fragment.voteCountView
						.setText("1");
			}
			break;
		case R.id.linearSendNoticeVoteEndTime:
			// Seeds the picker from the fragment's calendar. The result goes to dateSetListener,
			// which writes the date back into the same calendar.
			new DatePickerDialog(fragment.getActivity(),
					fragment.dateSetListener,
					fragment.calendar.get(Calendar.YEAR),
					fragment.calendar.get(Calendar.MONTH),
					fragment.calendar.get(Calendar.DAY_OF_MONTH)).show();
			break;
		default:
			break;
		}
	}
}
