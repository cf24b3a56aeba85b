/*
 * Opens the recent notice list when the header's notice row shows a count, and records the same
 * analytics event as a single-notice tap.
 */
package com.torreto.lexue.teacher.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torreto.lexue.teacher.activity.notice.NoticeRecentsActivity;
import com.torreto.lexue.teacher.module.AnalyticsSetup;

class NoticeRecentsClickListener implements View.OnClickListener {

    final CircleHeaderAdapter owner;

    NoticeRecentsClickListener(CircleHeaderAdapter owner) {
        this.owner = owner;
    }

    /**
     * The owner's context must be an Activity for this cast to succeed.
     */
    @Override
    public void onClick(View view) {
        ((Activity) owner.getContext()).startActivity(new Intent(owner.getContext(),
                NoticeRecentsActivity.class));
        AnalyticsSetup.EventTracker.circleTopNotice();
    }
}
