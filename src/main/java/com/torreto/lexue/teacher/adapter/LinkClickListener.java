/*
 * Forwards a click on a post's link area to the TopicPostAdapter content callback with the bound
 * row position, when a callback is set.
 */
package com.torreto.lexue.teacher.adapter;

import android.view.View;

class LinkClickListener implements View.OnClickListener {
	final TopicPostAdapter owner;
	private final int position;

	LinkClickListener(TopicPostAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override public void onClick(final View v) {
		if (owner.contentCallback != null) {
			owner.contentCallback.onContentClick(v, position);
		}
	}
}
