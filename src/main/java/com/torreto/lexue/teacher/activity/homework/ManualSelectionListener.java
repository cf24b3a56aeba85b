/*
 * Reacts to choices in a ChoiceQuestionAdapter on HomeWorkManualSelectionActivity. A level
 * selection lowers selectedCount by one and recomputes the shown difficulty. A question tap opens
 * HomeworkQuestionTryActivity with request code 1000, carrying the group's name and id, the
 * question's URL and level, the already chosen ids and both positions.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;

import com.torreto.lexue.teacher.adapter.ChoiceQuestionAdapter;
import com.torreto.lexue.teacher.model.QuestionModel;
import com.torreto.lexue.teacher.tools.DifficultyCalculator;

import java.util.List;

class ManualSelectionListener implements ChoiceQuestionAdapter.QuestionSelectionCallback {
    final HomeWorkManualSelectionActivity activity;

    ManualSelectionListener(HomeWorkManualSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLevelsSelected(int groupPosition, List<List<Integer>> selections) {
        // While selectedCount is above zero each call takes one off. At zero both labels are set
        // to 0 and level keeps its last value.
        if (activity.selectedCount > 0) {
            activity.selectedCount = activity.selectedCount - 1;
            activity.countText.setText(activity.selectedCount + "");
            activity.level = DifficultyCalculator.calculateLevel(selections, 0);
            activity.difficultyText.setText(activity.level + "");
        } else {
            activity.countText.setText("0");
            activity.difficultyText.setText("0");
        }
    }

    @Override
    public void onQuestionsSelected(int groupPosition, int position, List<QuestionModel> questions) {
        // This runs first, even when homeworkList is null or empty and no screen opens.
        activity.hasSelectedQuestions();
        if ((activity.homeworkList != null) && (activity.homeworkList.size() > 0)) {
            System.out.println("------groupPosition:" + groupPosition + "-------position:" + position);
            Intent intent = new Intent(activity, HomeworkQuestionTryActivity.class);
            intent.putExtra("NAME", activity.homeworkList.get(groupPosition).getName());
            intent.putExtra("POINT_ID", activity.homeworkList.get(groupPosition).getId());
            // groupPosition must be in range for homeworkList. URL and LEVEL are sent only for a
            // non-empty questions list, and position must then be in range for it.
            if (questions != null && questions.size() > 0) {
                intent.putExtra("URL_QUESTION", questions.get(position).getUrl());
                intent.putExtra("LEVEL", questions.get(position).getLevel());
            }
            intent.putExtra("HAND_MOVEMENT", "HAND_MOVEMENT");
            intent.putExtra("EXIST_QUESTION", activity.selectedIds);
            intent.putExtra("GROUP_POSITION", groupPosition);
            intent.putExtra("POSITION", position);
            activity.startActivityForResult(intent, 1000);
        }
    }
}
