/*
 * Negative-button handler for the end time picker; it takes no action, so cancelling leaves the
 * end time text untouched.
 */
package com.torreto.lexue.teacher.activity.me;

import android.content.DialogInterface;

class NotDisturbEndCancelListener implements DialogInterface
        .OnClickListener {

    final NotDisturbClickListener outer;

    NotDisturbEndCancelListener(NotDisturbClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
