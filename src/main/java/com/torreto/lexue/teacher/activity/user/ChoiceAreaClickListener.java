/*
 * Handles taps on the area-choice screen: a tap on the change-area text closes the activity. Any
 * other view id that reaches this listener does nothing.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

import com.torreto.lexue.teacher.R;

class ChoiceAreaClickListener implements View.OnClickListener {
    final UserChoiceAreaActivity activity;

    ChoiceAreaClickListener(UserChoiceAreaActivity userChoiceAreaActivity) {
        this.activity = userChoiceAreaActivity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choiceAreaChangeTv:
                this.activity.finish();
            default:
        }
    }
}
