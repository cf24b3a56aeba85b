/*
 * Only dismisses the dialog of HomeWorkManualSelectionActivity; the selection screen and its state
 * stay open.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;

class ManualSelectionDismissListener implements View.OnClickListener {
    final HomeWorkManualSelectionActivity activity;

    ManualSelectionDismissListener(HomeWorkManualSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.dialog.dismiss();
    }
}
