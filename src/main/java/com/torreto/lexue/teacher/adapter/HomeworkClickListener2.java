/*
 * Opens the detail screen of one homework when its header row is tapped, passing the homework id
 * as EXTRA_ID, then records a header-homework analytics event.
 */
package com.torreto.lexue.teacher.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torreto.lexue.teacher.activity.homework.HomeworkDetailActivity;
import com.torreto.lexue.teacher.model.HomeworkModel;
import com.torreto.lexue.teacher.module.AnalyticsSetup;

class HomeworkClickListener2 implements View.OnClickListener {

    final CircleHeaderAdapter owner;
    private final HomeworkModel homework;

    HomeworkClickListener2(CircleHeaderAdapter owner, HomeworkModel homework) {
        this.owner = owner;
        this.homework = homework;
    }

    /**
     * The owner adapter's context must be an Activity, or the cast throws ClassCastException.
     */
    @Override
    public void onClick(View view) {
        ((Activity) owner.getContext()).startActivity(new Intent(owner.getContext(),
                HomeworkDetailActivity.class)
                .putExtra("EXTRA_ID", homework.getId()));
        AnalyticsSetup.EventTracker.circleTopHomework();
    }

}
