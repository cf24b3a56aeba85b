/*
 * Shows the signed-in teacher's notices and votes in a pull-to-refresh list backed by a
 * NoticeAdapter. onCreate wires the list and starts the first load. onResume reads the stored
 * pushed-id list again, so the highlights follow what has since been opened. onActivityResult
 * drops a deleted item locally, and loadNotices takes its position from the list itself.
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
 * Lists the notices and votes of the signed-in teacher, with pull-to-refresh. Ids pushed but not
 * yet opened are highlighted.
 */
public class NoticeListActivity extends BaseTitledActivity {
	PullRefreshHelper noticeListView;
	private NoticeAdapter noticeAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithTitleRes(savedInstanceState, R.layout.activity_notice_list, R.string.notice_list_title);
		setupEnvironment();
		loadNotices();
		// The stored notice and vote status flags are cleared as soon as this screen opens,
		// whether or not the load succeeds.
		PreferenceStore.clearNoticeStatus(getApplicationContext());
		PreferenceStore.clearVoteStatus(getApplicationContext());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Opened notices leave the stored id list, so their dots go when the screen returns.
		noticeAdapter.setHighlightedIds(readHighlightedIds());
		noticeAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A deleted notice (4001) or vote (4003) is removed from the list without reloading it.
		if ((requestCode == 4001 || requestCode == VoteDetailActivity.VOTE_REQUEST_CODE) && resultCode == RESULT_OK) {
			// The id comes back under the literal key "EXTRA_ID", the same string as
			// NoticeDetailActivity.EXTRA_ID; a missing extra reads as 0.
			noticeAdapter.removeNoticeById(data.getIntExtra("EXTRA_ID", 0));
			// Called after the removal, so the footer state is worked out again from the shorter
			// list.
			noticeListView.updateFooterState();
		}
	}

	private void setupEnvironment() {
		noticeListView = new PullRefreshHelper(this, R.id.listNoticeList);
		noticeAdapter = new NoticeAdapter(this, noticeListView.getRefreshableView(), readHighlightedIds());
		noticeAdapter.setItemClickListener(new NoticeListItemClickListener(this));
		noticeListView.setAdapterModel(noticeAdapter);
		noticeListView.setRefreshEnabled(true);
		noticeListView.setRefreshing(true);
		noticeListView.setRefreshFinishListener(new NoticeListRefreshCallback(this));
	}

	private List<String> readHighlightedIds() {
		// For example, stored "12,15" gives [12, 15], and an empty stored string gives one empty
		// entry that matches no real id. The returned list is fixed-size.
		return Arrays.asList(PreferenceStore.getNoticeString(getApplicationContext()).split(","));
	}

	final void loadNotices() {
		// The current item count and 15 are passed, so the request depends on how many items the
		// list already holds.
		DataService.Notice.getListByTeacher(TeacherSession.getTeacher().getId(), noticeListView.getItemCount(), 15,
				new NoticeListLoadCallback(this));
	}
}
