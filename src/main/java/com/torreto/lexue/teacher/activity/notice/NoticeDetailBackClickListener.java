/*
 * Click handler that cancels the detail screen's delete dialog; it keeps only a reference to the
 * activity that owns that dialog.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.view.View;

class NoticeDetailBackClickListener implements View.OnClickListener {
    final NoticeDetailActivity activity;

    NoticeDetailBackClickListener(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.cancel();
    }
}
