/*
 * Forwards a click on a post's remove button to the TopicPostAdapter own-click callback with the
 * bound row position, when a callback is set.
 */
package com.torreto.lexue.teacher.adapter;

import android.view.View;

class OwnClickListener implements View.OnClickListener {
	final TopicPostAdapter owner;
	private final int position;

	OwnClickListener(TopicPostAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override public void onClick(final View v) {
		if (owner.ownCallback != null) {
			owner.ownCallback.onOwnClick(v, position);
		}
	}
}
