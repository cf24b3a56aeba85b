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
        int position = activity.viewPager.getCurrentItem() - 1;
        // On the first page the click does nothing.
        if (position >= 0) {
            activity.viewPager.setCurrentItem(position);
            activity.updateQuestionInfo();
            QuestionModel model = (QuestionModel) activity.questionAdapter.getItem(position);
            // Syncs the check box with the new page's selection state.
            activity.checkBox.setChecked(model.isSelected());
        }
    }
}
