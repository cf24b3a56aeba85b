/*
 * Clear button on the class card screen: it sets the search field to empty, and this listener
 * starts no lookup.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class SearchClearListener implements View.OnClickListener {
    final UserVisitingCardPageActivity activity;

    SearchClearListener(UserVisitingCardPageActivity userVisitingCardPageActivity) {
        this.activity = userVisitingCardPageActivity;
    }

    public void onClick(View view) {
        this.activity.searchEdit.setText("");
    }
}
