/*
 * Forwards a click on a post's bar button to the owning TopicPostAdapter's bar-button callback,
 * passing the row position fixed at bind time; does nothing while no callback is set.
 */
package com.torreto.lexue.teacher.adapter;

import android.view.View;

class BarButtonClickListener implements View.OnClickListener {
	final TopicPostAdapter owner;
	private final int position;

	BarButtonClickListener(TopicPostAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override public void onClick(final View v) {
		if (owner.barButtonCallback != null) {
			owner.barButtonCallback.onBarButtonClick(v, position);
		}
	}
}
