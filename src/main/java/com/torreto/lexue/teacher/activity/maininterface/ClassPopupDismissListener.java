/*
 * Unchecks the title arrow when the class switch popup closes, undoing the checked state set by
 * showClassPopup.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import android.widget.PopupWindow;

class ClassPopupDismissListener implements PopupWindow.OnDismissListener {

    final MainInterfaceFragment owner;

    ClassPopupDismissListener(MainInterfaceFragment fragment) {
        owner = fragment;
    }


    @Override
    public void onDismiss() {
        owner.arrowCheck.setChecked(false);
    }
}
