/*
 * Opens the detail screen for the tapped row of the activity's notice list.
 */
package com.torreto.lexue.teacher.activity.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped notice in NoticeActivity, which reads its id from "noticeId".
 */
class NoticeItemClickListener implements AdapterView.OnItemClickListener {

	final FindNoticeActivity activity;

	NoticeItemClickListener(FindNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the activity's notices list directly, so that list must stay in
		// step with the adapter's rows.
		activity.startActivity(new Intent(activity, NoticeActivity.class).putExtra("noticeId", activity.notices.get(position).getId()));
	}
}
