/*
 * Popup dismiss listener that finishes the forgot-password activity, so closing the popup also
 * leaves the screen.
 */
package com.torreto.lexue.teacher.activity.user;

import android.widget.PopupWindow;

class ForgetPasswordDismissListener implements PopupWindow.OnDismissListener {

    final UserForgetPasswordActivity activity;

    ForgetPasswordDismissListener(UserForgetPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.finish();
    }

}
