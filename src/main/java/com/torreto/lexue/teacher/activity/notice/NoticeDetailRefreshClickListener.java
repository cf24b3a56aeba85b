/*
 * Click handler that toggles the detail screen's menu helper open or closed; it does no refreshing
 * itself.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.view.View;

class NoticeDetailRefreshClickListener implements View.OnClickListener {
    final NoticeDetailActivity activity;

    NoticeDetailRefreshClickListener(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuHelper.toggle();
    }
}
