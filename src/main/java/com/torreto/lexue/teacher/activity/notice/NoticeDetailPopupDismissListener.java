/*
 * Runs when the delete dialog closes. Only a dialog result of 1 triggers deleteNotice, so any
 * other way of closing deletes nothing.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.widget.PopupWindow;

class NoticeDetailPopupDismissListener implements PopupWindow.OnDismissListener {
    final NoticeDetailActivity activity;

    NoticeDetailPopupDismissListener(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (activity.deleteDialog.getResult() == 1) {
            activity.deleteNotice();
        }
    }
}
