/*
 * Removes one question from a grid adapter's list when its cancel button is tapped, then reports
 * that cell's position and the question's id to the adapter's cancel callback.
 */
package com.torreto.lexue.teacher.adapter;

import android.view.View;

import com.torreto.lexue.teacher.model.QuestionModel;

class CancelClickListener implements View.OnClickListener {
    final ChoiceQuestionGridAdapter2 adapter;
    private final int position;

    CancelClickListener(ChoiceQuestionGridAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        String key = (String) view.getTag();
        // The tag and this listener's position are both set from the same index each time the cell
        // is bound, so they normally match; a mismatched tag makes the tap do nothing.
        if (key.equals(String.valueOf(position))) {
            //----取消相应的题目----//
            int id = adapter.questions.get(Integer.parseInt(key)).getId();
            System.out.println("----id-------" + id);
            // The key is parsed to an int, so this removes by index rather than by object. The
            // grid adapter is not notified here; the callback's owner is expected to refresh the
            // rows.
            adapter.questions.remove(Integer.parseInt(key));
            if (adapter.callback != null)
                adapter.callback.onQuestionCancelled(position, id);
        }
    }
}
