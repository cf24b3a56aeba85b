/*
 * Opens one notice from its header row and records a header-notice analytics event; the notice
 * type decides which screen opens.
 */
package com.torreto.lexue.teacher.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torreto.lexue.teacher.activity.notice.NoticeDetailActivity;
import com.torreto.lexue.teacher.activity.notice.VoteDetailActivity;
import com.torreto.lexue.teacher.model.NoticeModel;
import com.torreto.lexue.teacher.module.AnalyticsSetup;

class NoticeClickListener implements View.OnClickListener {

    final CircleHeaderAdapter owner;
    private final NoticeModel notice;

    NoticeClickListener(CircleHeaderAdapter owner, NoticeModel notice) {
        this.owner = owner;
        this.notice = notice;
    }

    @Override
    public void onClick(View view) {
        // Type 0 opens the notice detail screen, and every other type value opens the vote detail
        // screen; both get the notice id as EXTRA_ID.
        if (notice.getType() == 0) {
            ((Activity) owner.getContext()).startActivity(new Intent(owner.getContext(),
                    NoticeDetailActivity.class)
                    .putExtra("EXTRA_ID", notice.getId()));
        } else {
            ((Activity) owner.getContext()).startActivity(new Intent(owner.getContext(),
                    VoteDetailActivity.class)
                    .putExtra("EXTRA_ID", notice.getId()));
        }
        // The event is recorded on both branches, after the activity has started.
        AnalyticsSetup.EventTracker.circleTopNotice();
    }
}
