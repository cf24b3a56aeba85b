/*
 * Runs whenever the delete popup closes, whether by confirm or cancel. It calls deleteVote only
 * when the dialog's result shows a confirmed deletion.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.widget.PopupWindow;

class VoteDetailPopupDismissListener implements PopupWindow.OnDismissListener {
	final VoteDetailActivity activity;

	VoteDetailPopupDismissListener(VoteDetailActivity voteDetailActivity) {
		activity = voteDetailActivity;
	}

	@Override
	public void onDismiss() {
		// A result of 1 means the deletion was confirmed
		if (activity.deleteDialog.getResult() == 1) {
			activity.deleteVote();
		}
	}
}
