/*
 * Handles the submit button: it calls submit only when validateInput passes, so an invalid form
 * never starts an upload.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.view.View;

class NoticeCreateSubmitListener implements View.OnClickListener {
	final NoticeCreateFragment fragment;

	NoticeCreateSubmitListener(NoticeCreateFragment noticeCreateFragment) {
		fragment = noticeCreateFragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.validateInput()) {
			fragment.submit();
		}
	}
}
