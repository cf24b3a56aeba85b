/*
 * Stores the picked deadline message on the activity, where the submit listener requires it to be
 * non-empty. The time text is shown only when it is non-empty.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.text.TextUtils;

import com.torreto.lexue.teacher.ui.dialog.ChoiceTimeDialog;

class DeadlineSelectedListener implements ChoiceTimeDialog.OnDateSelectedListener {
	final ChnesePublishHomeWorkActivity activity;

	DeadlineSelectedListener(final ChnesePublishHomeWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDatePicked(String time, String message) {
		activity.message = message;
		if(!TextUtils.isEmpty(time)){
			activity.executionMessageText.setText(time);
		}
	}
}
