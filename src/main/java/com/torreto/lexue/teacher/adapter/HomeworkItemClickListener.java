/*
 * Turns a click in one homework's question grid into an action callback on the owning adapter's
 * listener, passing the row position captured at bind time and the clicked cell index.
 */
package com.torreto.lexue.teacher.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.teacher.model.HomeworkModel;

class HomeworkItemClickListener implements AdapterView.OnItemClickListener {
	final HomeworkAdapter owner;
	private final int position;

	HomeworkItemClickListener(HomeworkAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		// The last cell adds a question, the others open one
		if (index == owner.homeworks.get(position).getQuestions().size() - 1) {
			if (owner.listener != null) {
				// For a homework with 4 questions, index 3 sends action 1 and indices 0 to 2 send
				// action 2.
				owner.listener.onItemAction(position, index, 1);
			}
		} else {
			if (owner.listener != null) {
				owner.listener.onItemAction(position, index, 2);
			}
		}
	}
}
