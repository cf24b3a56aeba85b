/*
 * When the indicator selects a page, this refreshes the activity's edge buttons and sets the check
 * box from that page's question, so the box shows the selected flag of the question on screen.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.archon.ViewPagerIndicator;
import com.torreto.lexue.teacher.model.QuestionModel;

class QuestionPageChangeListener implements ViewPagerIndicator.OnIndicatorSelectedListener {

    final HomeworkManualQuestionActivity activity;

    QuestionPageChangeListener(HomeworkManualQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int position) {
        activity.updateEdgeVisibility();
        QuestionModel model = (QuestionModel) activity.pagerAdapter.itemAt(position);
        activity.checkBox.setChecked(model.isSelected());
    }

}
