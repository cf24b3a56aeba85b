package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.archon.QuestionIndicator;
import com.torreto.lexue.teacher.model.QuestionModel;

class QuestionPageChangeListener implements QuestionIndicator.OnIndicatorSelectedListener {

    final HomeworkManualQuestionActivity activity;

    QuestionPageChangeListener(HomeworkManualQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int position) {
        // Refreshes the question info and mirrors the selected page's selection state in the check
        // box.
        activity.updateQuestionInfo();
        QuestionModel model = (QuestionModel) activity.questionAdapter.getItem(position);
        activity.checkBox.setChecked(model.isSelected());
    }

}
