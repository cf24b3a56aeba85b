/*
 * Resets the search when the box becomes empty: it clears searchKeyword and reloads the first 12
 * books for the current grade, so deleting the query restores the unfiltered list. Other edits do
 * nothing, because searching waits for the keyboard action.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.text.Editable;
import android.text.TextWatcher;

class ChoiceBookSearchWatcher implements TextWatcher {
    private final ChoiceBookActivity activity;

    ChoiceBookSearchWatcher(ChoiceBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            activity.searchKeyword="";
            activity. loadBooks(activity.gradeId , activity.searchKeyword, 0, 12, true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
