/*
 * Dismisses the reading situation screen's dialog on click. The dialog must already exist, because
 * it is not null-checked.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final ReadingSituationActivity activity;

    DismissDialogListener(ReadingSituationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
