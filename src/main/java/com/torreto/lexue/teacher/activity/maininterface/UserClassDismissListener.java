/*
 * Unchecks the title arrow of the fragment held by the UserClassesCallback when the class popup
 * closes.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import android.widget.PopupWindow;

class UserClassDismissListener implements PopupWindow.OnDismissListener {

    final UserClassesCallback owner;

    UserClassDismissListener(UserClassesCallback callback) {
        owner = callback;
    }


    @Override
    public void onDismiss() {
        owner.owner.arrowCheck.setChecked(false);
    }
}
