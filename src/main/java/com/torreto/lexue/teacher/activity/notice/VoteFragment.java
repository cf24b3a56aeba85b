/*
 * Builds the vote form: plus and minus buttons for a vote count, and a row that picks an end date.
 * One VoteClickListener handles all three clicks. The date picker's VoteDateSetListener writes
 * into the shared calendar and then calls updateEndTimeText.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class VoteFragment extends Fragment {

	private ImageButton plusButton, minusButton;
	private LinearLayout endTimeLayout;
	private TextView endTimeView;
	/**
	 * Package-private because VoteClickListener reads and rewrites the count text directly.
	 */
	TextView voteCountView;
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
	/**
	 * Starts at the current time and is shared with the click and date listeners, which seed the
	 * picker from it and write the picked date back into it.
	 */
	Calendar calendar = Calendar.getInstance(Locale.CHINA);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_notice_sendnitice_vote, container, false);
		endTimeLayout = (LinearLayout) view
				.findViewById(R.id.linearSendNoticeVoteEndTime);
		endTimeView = (TextView) view
				.findViewById(R.id.textSendNoticeVoteEndTime);
		plusButton = (ImageButton) view
				.findViewById(R.id.btnSendNoticeVotePlus);
		minusButton = (ImageButton) view
				.findViewById(R.id.btnSendNoticeVoteMinus);
		voteCountView = (TextView) view
				.findViewById(R.id.textSendNoticeVoteCount);
		plusButton.setOnClickListener(clickListener);
		minusButton.setOnClickListener(clickListener);
		endTimeLayout.setOnClickListener(clickListener);
		return view;
	}

	/**
	 * Both listeners are built as fields during construction, so they exist before onCreateView
	 * attaches them to views.
	 */
	View.OnClickListener clickListener = new VoteClickListener(this);
	DatePickerDialog.OnDateSetListener dateSetListener = new VoteDateSetListener(
			this);

	protected void updateEndTimeText() {
		// Shows only the day part of the calendar in dateFormat's pattern; the time part is not
		// displayed.
		endTimeView.setText(dateFormat.format(calendar.getTime()));
	}
}
