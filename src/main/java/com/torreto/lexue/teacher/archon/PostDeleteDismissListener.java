/*
 * Runs when the delete popup closes after a successful post deletion. It first removes itself from
 * the popup so later dismissals do not repeat the refresh, then calls onDataChanged.
 */
package com.torreto.lexue.teacher.archon;

import android.widget.PopupWindow;

class PostDeleteDismissListener implements PopupWindow.OnDismissListener {
    final PostDeleteCallback callback;

    PostDeleteDismissListener(PostDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss() {
        callback.deleteListener.controller.deletePopup.setOnDismissListener(null);
        callback.deleteListener.controller.onDataChanged();
    }
}
