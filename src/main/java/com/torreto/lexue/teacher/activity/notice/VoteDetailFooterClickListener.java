package com.torreto.lexue.teacher.activity.notice;

import android.view.View;

/**
 * Only shows the delete dialog. The deletion itself waits for the dialog's dismiss listener.
 */
class VoteDetailFooterClickListener implements View.OnClickListener {
	final VoteDetailActivity activity;

	VoteDetailFooterClickListener(VoteDetailActivity voteDetailActivity) {
		activity = voteDetailActivity;
	}

	@Override
	public void onClick(View v) {
		activity.deleteDialog.showInWindow();
	}
}
