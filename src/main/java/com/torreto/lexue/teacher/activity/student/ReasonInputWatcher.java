/*
 * Keeps the error-report submit button's enabled flag and background in step with the reason text.
 * The check runs again on every change to the activity's message field.
 */
package com.torreto.lexue.teacher.activity.student;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.torreto.lexue.teacher.R;

class ReasonInputWatcher implements TextWatcher {

	final TitleErrorActivity activity;

	ReasonInputWatcher(final TitleErrorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(final Editable s) {
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {
		// Reads and trims the field itself rather than using s, so input of only spaces, such as "
		// ", counts as empty.
		activity.messageText = activity.messageEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(activity.messageText)) {
			activity.commitEnabled = true;
			activity.commitButton
					.setBackgroundResource(R.drawable.user_login_submit_background_selector);
		} else if (!activity.otherSelected) {
			activity.commitEnabled = false;
			activity.commitButton.setBackgroundResource(R.drawable.black_circle);
		}
	}

}
