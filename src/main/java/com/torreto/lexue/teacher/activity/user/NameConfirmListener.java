/*
 * On click passes activity.name to updateRealName; NameSubmitListener stored it trimmed and
 * non-empty before opening the dialog.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class NameConfirmListener implements View.OnClickListener {
    final UserNameActivity activity;

    NameConfirmListener(UserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateRealName(activity.name);
    }
}
