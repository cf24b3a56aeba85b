/*
 * Cancel button handler: starts the share popup's animated close, which dismiss refuses while an
 * animation runs.
 */
package com.torreto.lexue.teacher.ui.dialog;

import android.view.View;

class SharePopupCancelClickListener implements View.OnClickListener {
    final SharePopup owner;

    SharePopupCancelClickListener(SharePopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
