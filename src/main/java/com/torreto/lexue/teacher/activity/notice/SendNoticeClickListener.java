/*
 * Click handler for the send-notice screen. Its switch has only a default branch, so no click
 * takes any action.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.view.View;

class SendNoticeClickListener implements View.OnClickListener {
	final SendNoticeFragment fragment;

	SendNoticeClickListener(SendNoticeFragment sendNoticeFragment) {
		fragment = sendNoticeFragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

}
