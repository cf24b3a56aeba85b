/*
 * Negative-button handler for the start time picker; it takes no action, so cancelling leaves the
 * start time text untouched.
 */
package com.torreto.lexue.teacher.activity.me;

import android.content.DialogInterface;

class NotDisturbStartCancelListener implements DialogInterface
        .OnClickListener {

    final NotDisturbClickListener outer;

    NotDisturbStartCancelListener(NotDisturbClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
