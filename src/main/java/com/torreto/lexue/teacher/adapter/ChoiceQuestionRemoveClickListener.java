/*
 * Removes one question from a choice-question grid when its cancel button is clicked, refreshes
 * the grid, then reports the position to the adapter's removal listener.
 */
package com.torreto.lexue.teacher.adapter;

import android.view.View;

class ChoiceQuestionRemoveClickListener implements View.OnClickListener {
	final ChoiceQuestionGridAdapter adapter;
	private final int position;

	ChoiceQuestionRemoveClickListener(ChoiceQuestionGridAdapter a, int position) {
		adapter = a;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		String tag = (String) v.getTag();
		// Acts only when the button's tag still matches the captured position.
		if (tag.equals(position + "")) {
			adapter.questions.remove(Integer.parseInt(tag));
			adapter.notifyDataSetChanged();
			if (adapter.listener != null) {
				adapter.listener.onRemoved(position);
			}
		}
	}
}
