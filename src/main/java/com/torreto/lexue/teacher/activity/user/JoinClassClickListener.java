/*
 * Sends a join request for the class on the card, but only after ClassInfoCallback has stored a
 * class model; taps before that are ignored.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class JoinClassClickListener implements View.OnClickListener {
    final UserVisitingCardPageActivity activity;

    JoinClassClickListener(UserVisitingCardPageActivity userVisitingCardPageActivity) {
        this.activity = userVisitingCardPageActivity;
    }

    public void onClick(View view) {
        if (this.activity.classModel != null) {
            this.activity.joinClass();
        }
    }
}
