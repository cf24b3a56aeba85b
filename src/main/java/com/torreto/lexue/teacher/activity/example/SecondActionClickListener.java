/*
 * Click handler tied to one row position. On click it sends a stop request for that position to
 * the adapter's voice play listener, and is skipped when none is set.
 */
package com.torreto.lexue.teacher.activity.example;

import android.view.View;

class SecondActionClickListener implements View.OnClickListener {
	private final int position;
	final AnnotationAdapter adapter;

	SecondActionClickListener(final AnnotationAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View view) {
		if (adapter.voicePlayListener != null) {
			adapter.voicePlayListener.onStop(position);
		}
	}
}
