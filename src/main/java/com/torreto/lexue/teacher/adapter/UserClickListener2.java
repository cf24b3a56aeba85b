/*
 * Forwards a click on a post's avatar or user name to the TopicPostAdapter user callback with the
 * bound row position, when one is set.
 */
package com.torreto.lexue.teacher.adapter;

import android.view.View;

class UserClickListener2 implements View.OnClickListener {
	final TopicPostAdapter owner;
	private final int position;

	UserClickListener2(TopicPostAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override public void onClick(final View v) {
		if (owner.userClickCallback != null) {
			owner.userClickCallback.onUserClick(v, position);
		}
	}
}
