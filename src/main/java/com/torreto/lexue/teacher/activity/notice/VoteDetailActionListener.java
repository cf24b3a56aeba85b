/*
 * Handles the delete entry of the vote detail menu: a delete click asks the activity to show its
 * confirmation dialog.
 */
package com.torreto.lexue.teacher.activity.notice;

import com.torreto.lexue.teacher.archon.DeleteMenuHelper;

class VoteDetailActionListener implements DeleteMenuHelper.DeleteClickCallback {
	final VoteDetailActivity activity;

	VoteDetailActionListener(VoteDetailActivity voteDetailActivity) {
		activity = voteDetailActivity;
	}

	@Override
	public void onDeleteClick() {
		activity.showDeleteDialog();
	}
}
