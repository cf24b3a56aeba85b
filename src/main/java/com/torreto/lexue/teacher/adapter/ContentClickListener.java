/*
 * Relays a tap on a post row's content to the CirclePostAdapter listener with the row position
 * captured at bind time; ignored while no listener is set.
 */
package com.torreto.lexue.teacher.adapter;

import android.view.View;

class ContentClickListener implements View.OnClickListener {
	final CirclePostAdapter owner;
	private final int position;

	ContentClickListener(CirclePostAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override public void onClick(View v) { if (owner.listener != null) owner.listener.onContentClick(position); }
}
