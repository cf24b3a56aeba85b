/*
 * Close button handler that starts the menu's hide sequence, ignoring taps until the reveal has
 * finished and menuReady is set.
 */
package com.torreto.lexue.teacher.activity.main;

import android.view.View;

class CloseButtonClickListener implements View.OnClickListener {

    final MainMenuActivity activity;

    CloseButtonClickListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.menuReady) {
            activity.startHideAnimation();
        }
    }


}
