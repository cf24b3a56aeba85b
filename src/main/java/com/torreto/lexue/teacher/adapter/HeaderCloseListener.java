/*
 * Turns close events from the circle header into state on its CircleHeaderAdapter. Closing a
 * reminder sets that reminder's dismissed flag, and closing everything detaches the header.
 */
package com.torreto.lexue.teacher.adapter;

import com.torreto.lexue.teacher.adapter.circle.CircleHeaderView;

class HeaderCloseListener implements CircleHeaderView.CircleRemindListener {

    final CircleHeaderAdapter owner;

    HeaderCloseListener(CircleHeaderAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onNewsClosed() { /* do nothing */ }

    @Override
    public void onHomeworkClosed() {
        owner.homeworkDismissed = true;
    }

    @Override
    public void onNoticeClosed() {
        owner.noticeDismissed = true;
    }

    @Override
    public void onAllClosed() {
        owner.removeHeader();
    }

}
