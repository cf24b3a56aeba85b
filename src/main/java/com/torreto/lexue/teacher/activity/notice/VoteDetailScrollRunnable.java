/*
 * When run, scrolls the vote detail's scroll view back to its top-left corner.
 */
package com.torreto.lexue.teacher.activity.notice;

class VoteDetailScrollRunnable implements Runnable {
	final VoteDetailActivity activity;

	VoteDetailScrollRunnable(VoteDetailActivity voteDetailActivity) {
		activity = voteDetailActivity;
	}

	@Override
	public void run() {
		activity.scrollView.scrollTo(0, 0);
	}
}
