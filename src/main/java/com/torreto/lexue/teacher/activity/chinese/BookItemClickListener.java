/*
 * Reacts to a tap in ChoiceBookActivity's grade list by switching the grade filter and reloading
 * the book list from the start.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.view.View;
import android.widget.AdapterView;

class BookItemClickListener implements AdapterView.OnItemClickListener {
    final ChoiceBookActivity activity;

    BookItemClickListener(ChoiceBookActivity choichebookactivity) {
        activity = choichebookactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> a, View v, int pos, long id) {
        // Later refresh and load-more requests reuse gradeId, so it must be set before loading.
        activity.gradeId = activity.classList.get(pos).getId();
        if (activity.classList.get(pos).getName() != null) {
            activity.gradeTv.setText(activity.classList.get(pos).getName());
        }
        // Offset 0 with the last argument true matches RefreshRunnable's call, so the list starts
        // over at the first 12 books. Load-more instead passes the current list size and false.
        activity.loadBooks(activity.gradeId, activity.searchKeyword, 0, 12, true);
    }
}
