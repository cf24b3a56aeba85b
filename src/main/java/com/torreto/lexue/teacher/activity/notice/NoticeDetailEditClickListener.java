/*
 * Click handler that calls confirm on the detail screen's delete dialog, whichever view it is
 * attached to.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.view.View;

class NoticeDetailEditClickListener implements View.OnClickListener {
    final NoticeDetailActivity activity;

    NoticeDetailEditClickListener(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.confirm();
    }
}
