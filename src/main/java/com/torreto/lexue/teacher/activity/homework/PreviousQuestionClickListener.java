/*
 * Moves the question pager one page back, then refreshes the edge buttons and sets the check box
 * to the selected flag of the question now shown. On the first page the new index would be -1, so
 * the click is ignored.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;

import com.torreto.lexue.teacher.model.QuestionModel;

class PreviousQuestionClickListener implements View.OnClickListener {

    final HomeworkManualQuestionActivity activity;


    PreviousQuestionClickListener(HomeworkManualQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int position = activity.pager.getCurrentItem() - 1;
        if (position >= 0) {
            activity.pager.setCurrentItem(position);
            activity.updateEdgeVisibility();
            QuestionModel model = (QuestionModel) activity.pagerAdapter.itemAt(position);
            activity.checkBox.setChecked(model.isSelected());
        }
    }
}
