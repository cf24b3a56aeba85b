/*
 * Closes the time popup with its animation on a background tap when dismissOnBackground is true;
 * setCancelButton may replace this listener.
 */
package com.torreto.lexue.teacher.ui.dialog;

import android.view.View;

class TimePopupBackgroundClickListener implements View.OnClickListener {
    final TimePopup owner;

    TimePopupBackgroundClickListener(TimePopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.dismissOnBackground) {
            owner.dismiss();
        }
    }
}
