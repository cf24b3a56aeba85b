/*
 * When a user is selected in the option list, opens UserPersonDetailActivity for that user.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.content.Intent;

import com.torreto.lexue.teacher.activity.user.UserPersonDetailActivity;
import com.torreto.lexue.teacher.adapter.OptionAdapter;
import com.torreto.lexue.teacher.model.UserModel;

class VoteDetailUserClickListener implements OptionAdapter.UserSelectListener {
	final VoteDetailActivity activity;

	VoteDetailUserClickListener(VoteDetailActivity voteDetailActivity) {
		activity = voteDetailActivity;
	}

	@Override
	public void onUserSelected(UserModel user) {
		Intent intent = new Intent(activity, UserPersonDetailActivity.class);
		// The extras are the selected user's id under "userid" and a fixed "type" of 2.
		intent.putExtra("userid", user.getId());
		intent.putExtra("type", 2);
		activity.startActivity(intent);
	}
}
