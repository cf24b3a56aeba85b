/*
 * Relays the activity's navigation events to ChoiceQuestionFragment: a page change sets
 * questionCount and the number button's text, and reset empties the shared homeworkList in place
 * and redraws the list.
 */
package com.torreto.lexue.teacher.activity.homework;

class GroupStateHandler implements HomeWorkIntelligentGroupQuestionActivity.QuestionNavigationListener {
	final ChoiceQuestionFragment fragment;

	GroupStateHandler(final ChoiceQuestionFragment owner) {
		this.fragment = owner;
	}

	@Override
	public void onPageChanged(int size) {
		fragment.questionCount = size;
		System.out.println("-----size----------" + size);
		fragment.numberButton.setText("" + fragment.questionCount);
	}

	@Override
	public void reset() {
		fragment.activity.homeworkList.clear();
		fragment.adapter.setHomeworks(fragment.activity.homeworkList);
		fragment.adapter.notifyDataSetChanged();
	}
}
