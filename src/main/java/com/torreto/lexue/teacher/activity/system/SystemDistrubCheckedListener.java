package com.torreto.lexue.teacher.activity.system;

import android.widget.CompoundButton;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.module.AnalyticsSetup.EventTracker;
import com.torreto.lexue.teacher.util.AppPreferences;

/**
 * Checked change event listener for system do not disturb mode enabled/disabled.
 */
class SystemDistrubCheckedListener implements CompoundButton.OnCheckedChangeListener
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
    SystemDistrubCheckedListener(SystemDistrubActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Checked change event listener for system do not disturb mode enabled/disabled.
     * 
     * @param buttonView The check box view.
     * @param state The check state.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean state)
    {
        // Saved per teacher id, so each teacher keeps a separate setting. A null from getTeacher()
        // would throw here.
        AppPreferences.saveNotDisturbEnabled(TeacherSession.getTeacher().getId(), state);
        // The time rows are updated after saving, so their visibility matches the value just
        // stored.
        activity.updateDateVisibility();

        // Tracking follows the new state, with one event for enabling and another for disabling.
        if (state)
        {
            EventTracker.systemNotDisturbEnable();
        }
        else
        {
            EventTracker.systemNotDisturbDisable();
        }
    }
}
