/*
 * Confirm button of the delete dialog. The deletion itself runs from the dismiss listener, once
 * the dialog reports result 1.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.view.View;

class VoteDetailMenuClickListener implements View.OnClickListener {
	final VoteDetailActivity activity;

	VoteDetailMenuClickListener(VoteDetailActivity voteDetailActivity) {
		activity = voteDetailActivity;
	}

	@Override
	public void onClick(View v) {
		activity.deleteDialog.confirm();
	}
}
