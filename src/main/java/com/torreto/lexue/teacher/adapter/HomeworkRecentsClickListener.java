/*
 * Opens the recent homework list when the header's homework row shows a count, and records the
 * same analytics event as a single-homework tap.
 */
package com.torreto.lexue.teacher.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torreto.lexue.teacher.activity.homework.HomeworkRecentsActivity;
import com.torreto.lexue.teacher.module.AnalyticsSetup;

class HomeworkRecentsClickListener implements View.OnClickListener {

    final CircleHeaderAdapter owner;

    HomeworkRecentsClickListener(CircleHeaderAdapter owner) {
        this.owner = owner;
    }

    /**
     * The owner's context must be an Activity for this cast to succeed.
     */
    @Override
    public void onClick(View view) {
        ((Activity) owner.getContext()).startActivity(new Intent(owner.getContext(),
                HomeworkRecentsActivity.class));
        AnalyticsSetup.EventTracker.circleTopHomework();
    }

}
