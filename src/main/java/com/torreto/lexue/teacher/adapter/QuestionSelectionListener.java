/*
 * After a grid cancel, clears the selected flag in the model for the cancelled question id within
 * one homework. It then reports the levels of that homework's remaining selected questions and
 * refreshes the outer list.
 */
package com.torreto.lexue.teacher.adapter;

import java.util.ArrayList;
import java.util.List;

class QuestionSelectionListener implements ChoiceQuestionGridAdapter2.QuestionCancelCallback {
    final ChoiceQuestionAdapter owner;
    private final int position;

    QuestionSelectionListener(ChoiceQuestionAdapter owner1, int i) {
        this.owner = owner1;
        this.position = i;
    }

    /**
     * For example, with selected ids 5, 7 and 9 at levels 1, 2 and 3, cancelling id 7 reports [[1,
     * 3]]. Every question carrying that id is unselected. The first argument passed on is the cell
     * index, not the homework index.
     */
    public void onQuestionCancelled(int i, int i1) {
        List<List<Integer>> list = new ArrayList<List<Integer>>();
        List<Integer> list1 = new ArrayList<Integer>();

        int j = 0;
        while (j < owner.homeworks.get(this.position).getQuestions().size()) {
            if (i1 == owner.homeworks.get(this.position).getQuestions().get(j).getId()) {
                owner.homeworks.get(this.position).getQuestions().get(j).setSelected(false);
            }
            if (owner.homeworks.get(this.position).getQuestions().get(j).isSelected())
                list1.add(owner.homeworks.get(this.position).getQuestions().get(j).getLevel());
            j++;
        }
        list.add(list1);
        if (owner.callback != null) {
            owner.callback.onLevelsSelected(i, list);
        }

        // Rebuilding the rows makes each grid collect its selection again from the updated flags.
        owner.notifyDataSetChanged();
    }

}
