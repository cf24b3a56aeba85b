package com.torreto.lexue.teacher.activity.system;

import android.view.View;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.util.AppPreferences;

/**
 * Click event listener for time picker to change the system do not disturb start time.
 */
class SystemDistrubStartTimeClickListener implements View.OnClickListener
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
    SystemDistrubStartTimeClickListener(SystemDistrubActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Click event listener for time picker to change the system do not disturb start time.
     * 
     * @param view The view clicked.
     */
    @Override
    public void onClick(View view)
    {
        // The picker is shared with the end time, so it is reset to the stored start time before
        // every show.
        activity.timePicker.setMinuteOfDay(AppPreferences.getNotDisturbStart(TeacherSession.getTeacher().getId()));
        // A new confirm listener replaces any left from an end time pick, so confirming writes the
        // start time.
        activity.timePicker.setConfirmButton(new SystemDistrubStartTimePickListener(this));
        activity.timePicker.showInWindow();
    }
}
