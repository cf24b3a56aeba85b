/*
 * Closes the share popup with its animation when the background is tapped, unless the owner's
 * dismissOnBackground is false.
 */
package com.torreto.lexue.teacher.ui.dialog;

import android.view.View;

class SharePopupBackgroundClickListener implements View.OnClickListener {
    final SharePopup owner;

    SharePopupBackgroundClickListener(SharePopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.dismissOnBackground) {
            owner.dismiss();
        }
    }
}
