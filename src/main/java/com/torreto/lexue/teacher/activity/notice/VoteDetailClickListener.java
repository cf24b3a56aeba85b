/*
 * Toggles the vote detail activity's action menu on each click of the view it is attached to.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.view.View;

class VoteDetailClickListener implements View.OnClickListener {
	final VoteDetailActivity activity;

	VoteDetailClickListener(VoteDetailActivity voteDetailActivity) {
		activity = voteDetailActivity;
	}

	@Override
	public void onClick(View v) {
		activity.actionMenu.toggle();
	}
}
