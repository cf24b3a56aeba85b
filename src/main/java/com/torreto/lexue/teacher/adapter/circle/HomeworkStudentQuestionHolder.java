/*
 * Shows one question row for a single student: a status badge for right, wrong or unfinished, the
 * HTML-rendered question title, and the student's answer. setStatus sets the badge's text, size
 * and background and decides whether the answer line is visible, while setAnswer only fills that
 * line, so the two can be called in either order. run() clears the three view references.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.base.Action;
import com.torreto.lexue.teacher.adapter.base.InflatedRelativeLayout;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.archon.HomeworkDetailStyles;

import java.util.Locale;

public class HomeworkStudentQuestionHolder extends InflatedRelativeLayout implements Action {

	private static final int wrongBorderColor = R.color.homework_detail_question_list_item_border_wrong;

	private static final int rightBorderColor = R.color.homework_detail_question_list_item_border_right;

	private static final int unfinishBorderColor = R.color.homework_detail_question_list_item_border_unfinish;

	private static final String rightText = LeXue.getAppContext()
			.getString(R.string.homework_detail_student_question_status_right);

	private static final String wrongText = LeXue.getAppContext()
			.getString(R.string.homework_detail_student_question_status_wrong);

	private static final String unfinishText = LeXue.getAppContext()
			.getString(R.string.homework_detail_student_question_status_unfinish);

	private static final String noneText = LeXue.getAppContext().getString(R.string.homework_detail_question_none);

	private static final String answerFormat = LeXue.getAppContext()
			.getString(R.string.homework_detail_student_question_answer);

	/**
	 * Both sizes are pixels from getDimensionPixelSize, which is why setStatus passes
	 * COMPLEX_UNIT_PX; plain setTextSize(float) would read them as sp and scale them a second
	 * time.
	 */
	private static final int statusTextSize = LeXue.getInstance().getResources()
			.getDimensionPixelSize(R.dimen.homework_detail_student_question_list_item_status_textSize);

	private static final int statusMinTextSize = LeXue.getInstance().getResources()
			.getDimensionPixelSize(R.dimen.homework_detail_student_question_list_item_status_min_textSize);

	/**
	 * Three outcomes: finished and right, or finished and wrong, both with the normal text size,
	 * or unfinished with the smaller size. The background takes a colour resource id, which
	 * setBackgroundResource accepts directly.
	 */
	public void setStatus(boolean isFinished, boolean isRight) {
		int bidderColor;
		if (isFinished) {
			statusView.setText(isRight ? rightText : wrongText);
			bidderColor = isRight ? rightBorderColor : wrongBorderColor;
			statusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, statusTextSize);
		} else {
			statusView.setText(unfinishText);
			bidderColor = unfinishBorderColor;
			statusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, statusMinTextSize);
		}
		statusView.setBackgroundResource(bidderColor);
		// Only a finished wrong answer shows the answer line; right and unfinished rows hide it
		// with GONE.
		answerView.setVisibility(isFinished && !isRight ? View.VISIBLE : View.GONE);
	}

	/**
	 * Falls back to the none string when the rendered title has no visible characters, including
	 * markup-only input.
	 */
	public void setTitle(String title) {
		titleView.setText(Html.fromHtml(title));
		if (titleView.getText().length() == 0) {
			titleView.setText(noneText);
		}
	}

	/**
	 * HomeworkDetailStyles turns the raw answer into display text according to subjectType before
	 * it fills the answer format string.
	 */
	public void setAnswer(int subjectType, String answer) {
		answerView.setText(String.format(Locale.getDefault(), answerFormat,
				HomeworkDetailStyles.formatAnswer(subjectType, answer)));
	}

	private TextView statusView;

	private TextView titleView;

	private TextView answerView;

	public HomeworkStudentQuestionHolder(Context context) {
		super(context, R.layout.list_item_homework_detail_student_question);
		bindViews();
	}

	private void bindViews() {
		statusView = (TextView) findViewById(R.id.textListItemHomeworkDetailStudentQuestionStatus);
		titleView = (TextView) findViewById(R.id.textListItemHomeworkDetailStudentQuestionTitle);
		answerView = (TextView) findViewById(R.id.textListItemHomeworkDetailStudentQuestionAnswer);
	}

	@Override
	public void run() {
		statusView = null;
		titleView = null;
		answerView = null;
	}

}
