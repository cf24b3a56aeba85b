/*
 * Forwards each change of the radio group's selection to the notice creation activity, passing the
 * checked button's id to switchContent.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.widget.RadioGroup;

class NoticeCreateCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final NoticeCreateActivity activity;

	NoticeCreateCheckedListener(NoticeCreateActivity noticeCreateActivity) {
		activity = noticeCreateActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.switchContent(checkedId);
	}
}
