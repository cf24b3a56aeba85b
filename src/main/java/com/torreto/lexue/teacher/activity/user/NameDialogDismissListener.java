/*
 * Closes the name confirmation dialog without sending anything; activity.name keeps the value
 * NameSubmitListener stored.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class NameDialogDismissListener implements View.OnClickListener {
    final UserNameActivity activity;

    NameDialogDismissListener(UserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.commonDialog.dismiss();
    }
}
