package com.torreto.lexue.teacher.activity.system;

import android.view.View;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.util.AppPreferences;

/**
 * Click event listener for time picker to change the system do not disturb end time.
 */
class SystemDistrubEndTimeClickListener implements View.OnClickListener
{
    /**
     * Outer class instance.
     */
    final SystemDistrubActivity activity;

    /**
     * Constructor with the outer class instance specified.
     * 
     * @param activity The outer class instance.
     */
    SystemDistrubEndTimeClickListener(SystemDistrubActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Click event listener for time picker to change the system do not disturb end time.
     * 
     * @param view The view clicked.
     */
    @Override
    public void onClick(View view)
    {
        // The picker is shared with the start time, so it is reset to the stored end time before
        // every show.
        activity.timePicker.setMinuteOfDay(AppPreferences.getNotDisturbEnd(TeacherSession.getTeacher().getId()));
        // A new confirm listener replaces any left from a start time pick, so confirming writes
        // the end time.
        activity.timePicker.setConfirmButton(new SystemDistrubEndTimePickListener(this));
        activity.timePicker.showInWindow();
    }
}
