/*
 * Click handler tied to one list row position. On click it asks the adapter's voice play listener
 * to play that position, and does nothing when no listener is set.
 */
package com.torreto.lexue.teacher.activity.example;

import android.view.View;

class FirstActionClickListener implements View.OnClickListener {
	private final int position;
	final AnnotationAdapter adapter;

	FirstActionClickListener(final AnnotationAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View view) {
		if (adapter.voicePlayListener != null) {
			adapter.voicePlayListener.onPlay(position);
		}
	}
}
