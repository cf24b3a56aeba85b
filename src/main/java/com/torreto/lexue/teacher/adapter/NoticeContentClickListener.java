/*
 * Passes a row's content click, with the notice bound to that row, to the NoticeAdapter's
 * listener. The listener is read at click time, so one set after binding still receives it; with
 * none set, clicks do nothing.
 */
package com.torreto.lexue.teacher.adapter;

import android.view.View;

import com.torreto.lexue.teacher.model.NoticeModel;

class NoticeContentClickListener implements View.OnClickListener {
    final NoticeAdapter adapter;
    private final NoticeModel notice;

    NoticeContentClickListener(NoticeAdapter adapter, NoticeModel notice) {
        this.adapter = adapter;
        this.notice = notice;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.itemClickListener != null) {
            this.adapter.itemClickListener.onNoticeClicked(this.notice);
        }
    }
}
