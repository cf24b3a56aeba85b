/*
 * Reports a tap on a grid cell to the owning question adapter's selection callback, together with
 * the homework row index and the selected-question list that the grid was built from.
 */
package com.torreto.lexue.teacher.adapter;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ChoiceQuestionAdapter owner;
    private final List questions;
    private final int position;

    ItemClickListener(ChoiceQuestionAdapter owner1, int i, List questions1) {
        this.owner = owner1;
        this.position = i;
        this.questions = questions1;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if(owner.callback != null){
            // i is the tapped cell's index within questions, the same list the grid shows, so
            // questions.get(i) is the tapped question.
            owner.callback.onQuestionsSelected(position,i,questions);
        }
    }
}
