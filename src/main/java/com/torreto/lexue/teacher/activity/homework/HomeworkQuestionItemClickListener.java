/*
 * Opens HomeworkQuestionViewActivity for a tapped question in HomeworkDetailQuestionFragment's
 * list. It passes the question's URL and id, along with the fragment's groupPosition under the
 * HOMEWORK_ID key.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.teacher.model.QuestionModel;

class HomeworkQuestionItemClickListener implements AdapterView.OnItemClickListener {

    final HomeworkDetailQuestionFragment fragment;

    HomeworkQuestionItemClickListener(HomeworkDetailQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows that the list manager reports as unavailable are ignored, so only positions backed
        // by a QuestionModel are cast and opened.
        if (fragment.listManager.isItemAvailable(position)) {
            QuestionModel model = (QuestionModel) fragment.listManager.getItem(position);
            fragment.startActivity(new Intent(fragment.getActivity(), HomeworkQuestionViewActivity.class)
                    .putExtra("EXTRA_URL", model.getUrl()).putExtra("EXTRA_ID", model.getId()).putExtra("HOMEWORK_ID", fragment.groupPosition));
        }
    }
}
