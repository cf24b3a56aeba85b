package com.torreto.lexue.teacher.activity.system;

import android.widget.CompoundButton;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.module.AnalyticsSetup.EventTracker;
import com.torreto.lexue.teacher.util.AppPreferences;

/**
 * Checked change event listener for public circle top display.
 */
class SystemCircleCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    /**
     * Outer class instance.
     */
    final SystemCircleActivity activity;

    /**
     * Constructor with the outer class instance specified.
     * 
     * @param activity The outer class instance.
     */
    SystemCircleCheckedListener(SystemCircleActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Checked change event listener for public circle top display.
     * 
     * @param buttonView The check box view.
     * @param state The check state.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean state)
    {
        // Saved per teacher id, so each teacher keeps a separate setting. A null from getTeacher()
        // would throw here.
        AppPreferences.saveCircleTopEnabled(TeacherSession.getTeacher().getId(), state);
        // Visibility is updated after saving, so it reflects the value just stored.
        activity.updateTopVisibility();

        // Tracking follows the new state, with one event for enabling and another for disabling.
        if (state)
        {
            EventTracker.circleTopEnable();
        }
        else
        {
            EventTracker.circleTopDisable();
        }
    }
}
