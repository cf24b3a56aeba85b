/*
 * Click handler that only dismisses the detail screen's close dialog, so the close box stays
 * unchecked as the checked listener left it.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.view.View;

class NoticeDetailDismissClickListener implements View.OnClickListener {
    final NoticeDetailActivity activity;

    NoticeDetailDismissClickListener(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeDialog.dismiss();
    }
}
