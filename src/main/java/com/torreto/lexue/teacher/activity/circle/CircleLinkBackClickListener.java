/*
 * Turns taps on the link screen's navigation button into a toggle of its CircleLinkMenu, reached
 * through the activity's linkPresenter field.
 */
package com.torreto.lexue.teacher.activity.circle;

import android.view.View;

class CircleLinkBackClickListener implements View.OnClickListener {

    final CircleLinkActivity activity;

    CircleLinkBackClickListener(CircleLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.linkPresenter.toggleMenu();
    }
}
