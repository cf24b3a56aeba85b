/*
 * Shows the current class's recent notices and votes in a pull-to-refresh list. onCreate wires the
 * list and sends the first request. onResume reads the stored pushed-id list again, so opened
 * items lose their highlight. A delete reported through onActivityResult removes the item from the
 * adapter without a new request. Unlike the teacher's own list, this request has no offset, and
 * opening the screen does not clear the stored status flags.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.content.Intent;
import android.os.Bundle;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.adapter.NoticeAdapter;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.archon.PullRefreshHelper;
import com.torreto.lexue.teacher.tools.PreferenceStore;

import java.util.Arrays;
import java.util.List;

/**
 * Lists the recent notices and votes of the current class, with pull-to-refresh. Ids pushed but
 * not yet opened are highlighted.
 */
public class NoticeRecentsActivity extends BaseTitledActivity {
	PullRefreshHelper recentsListView;
	private NoticeAdapter recentsAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithTitleRes(savedInstanceState, R.layout.activity_notice_recents, R.string.notice_recents_title);
		setupEnvironment();
		loadRecents();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Opened notices leave the stored id list, so their dots go when the screen returns.
		recentsAdapter.setHighlightedIds(readHighlightedIds());
		recentsAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A deleted notice (4001) or vote (4003) is removed from the list without reloading it.
		if ((requestCode == 4001 || requestCode == VoteDetailActivity.VOTE_REQUEST_CODE) && resultCode == RESULT_OK) {
			// A missing "EXTRA_ID" extra reads as 0, the same value that NoticeDetailActivity
			// treats as no id.
			recentsAdapter.removeNoticeById(data.getIntExtra("EXTRA_ID", 0));
			recentsListView.updateFooterState();
		}
	}

	private void setupEnvironment() {
		recentsListView = new PullRefreshHelper(this, R.id.listNoticeRecents);
		// The highlighted ids are read once here, when the adapter is built, and again in each
		// onResume.
		recentsAdapter = new NoticeAdapter(this, recentsListView.getRefreshableView(), readHighlightedIds());
		recentsAdapter.setItemClickListener(new NoticeRecentsItemClickListener(this));
		recentsListView.setAdapterModel(recentsAdapter);
		recentsListView.setRefreshEnabled(true);
		recentsListView.setRefreshing(true);
		recentsListView.setRefreshFinishListener(new NoticeRecentsRefreshCallback(this));
	}

	private List<String> readHighlightedIds() {
		// The list from Arrays.asList is fixed-size, and an empty stored string gives a single
		// empty entry.
		return Arrays.asList(PreferenceStore.getNoticeString(getApplicationContext()).split(","));
	}

	final void loadRecents() {
		// The class id is read on every load, so a class change applies on the next refresh.
		DataService.Notice.getRecents(TeacherSession.getCurrentClassId(), new NoticeRecentsLoadCallback(this));
	}
}
