/*
 * Runs when the navigation confirm dialog closes and finishes the activity only when the dialog
 * reports result 1.
 */
package com.torreto.lexue.teacher.archon;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final NavigationBarHelper owner;

    PopupDismissListener(NavigationBarHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        if (owner.confirmDialog.getResult() == 1) {
            owner.activity.finish();
        }
    }
}
