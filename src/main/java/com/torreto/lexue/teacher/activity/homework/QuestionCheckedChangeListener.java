/*
 * Copies the check box state onto the question currently shown in the pager and refreshes the
 * activity's selected count.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.widget.CompoundButton;

import com.torreto.lexue.teacher.model.QuestionModel;

class QuestionCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final HomeworkManualQuestionActivity activity;

    QuestionCheckedChangeListener(HomeworkManualQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        QuestionModel model = (QuestionModel) activity.pagerAdapter.itemAt(activity.pager.getCurrentItem());
        if (model != null) {
            // The count is taken before this change is applied. Once more than ten are already
            // selected, the current question is forced to unselected instead, and the count is not
            // refreshed.
            if (activity.pagerAdapter.countSelected() <= 10) {
                model.setSelected(isChecked);
                activity.updateSelectedCount();
            } else {
                model.setSelected(false);
            }
        }
    }
}
