/*
 * Runs a catalogue search when the keyboard's search action fires with non-blank text. The trimmed
 * text becomes the activity's searchKeyword, and the first 12 results for the current grade are
 * reloaded. Returning false leaves the event unconsumed.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ChoiceBookSearchActionListener implements TextView.OnEditorActionListener{
    private final ChoiceBookActivity activity;

    ChoiceBookSearchActionListener(ChoiceBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH &&!TextUtils.isEmpty(activity.searchEdit.getText().toString().trim())) {
            activity.searchKeyword=activity.searchEdit.getText().toString().trim();
            activity.loadBooks(activity.gradeId , activity.searchKeyword, 0, 12, true);
        }
        return false;
    }
}
