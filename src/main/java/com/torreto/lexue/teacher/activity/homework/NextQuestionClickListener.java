/*
 * Moves the question pager one page forward, then refreshes the edge buttons and sets the check
 * box from the new question's selected flag. On the last page the new index would equal the count,
 * so nothing happens.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;

import com.torreto.lexue.teacher.model.QuestionModel;

class NextQuestionClickListener implements View.OnClickListener {

    final HomeworkManualQuestionActivity activity;

    NextQuestionClickListener(HomeworkManualQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int position = activity.pager.getCurrentItem() + 1;
        if (position < activity.pagerAdapter.getCount()) {
            activity.pager.setCurrentItem(position);
            activity.updateEdgeVisibility();
            QuestionModel model = (QuestionModel) activity.pagerAdapter.itemAt(position);
            activity.checkBox.setChecked(model.isSelected());
        }
    }
}
