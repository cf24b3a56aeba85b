/*
 * Forwards every tap to the activity's dismissChoiceTime, which handles the deadline picker. The
 * listener keeps no state of its own.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.view.View;

/**
 * The tap toggles the deadline picker.
 */
class PublishClickListener implements View.OnClickListener {
	final ChnesePublishHomeWorkActivity activity;

	PublishClickListener(final ChnesePublishHomeWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissChoiceTime();
	}
}
