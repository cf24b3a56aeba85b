/*
 * Forwards a question removal from a homework's grid to the homework adapter's listener as action
 * 3, tagged with the homework row position.
 */
package com.torreto.lexue.teacher.adapter;

class HomeworkQuestionRemovedListener implements ChoiceQuestionGridAdapter.OnQuestionRemovedListener {
	private final int position;
	final HomeworkAdapter owner;

	HomeworkQuestionRemovedListener(HomeworkAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onRemoved(int index) {
		if (owner.listener != null) {
			owner.listener.onItemAction(position, index, 3);
		}
	}
}
