package com.torreto.lexue.teacher.activity.notice;

import android.view.View;

/**
 * The delete dialog's cancel button: closes it without deleting.
 */
class VoteDetailFooterClickListener implements View.OnClickListener {
	final VoteDetailActivity activity;

	VoteDetailFooterClickListener(VoteDetailActivity voteDetailActivity) {
		activity = voteDetailActivity;
	}

	@Override
	public void onClick(View v) {
		activity.deleteDialog.cancel();
	}
}
