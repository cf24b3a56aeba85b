package com.torreto.lexue.teacher.activity.system;

import android.view.View;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.util.AppPreferences;
import com.torreto.lexue.teacher.util.PasswordEncoder;

/**
 * Click event listener to update the time after pick success. 
 */
class SystemDistrubStartTimePickListener implements View.OnClickListener
{
    /**
     * Outer class instance.
     */
    final SystemDistrubStartTimeClickListener parent;

    /**
     * Constructor with the outer class instance specified.
     * 
     * @param parent The outer class listener instance.
     */
    SystemDistrubStartTimePickListener(SystemDistrubStartTimeClickListener parent)
    {
        this.parent = parent;
    }

    /**
     * Click event listener to update the time after pick success.
     * 
     * @param view The view clicked.
     */
    @Override
    public void onClick(View view)
    {
        // The label and the stored value come from the same picker selection. Only the label is
        // formatted.
        parent.activity.startText.setText(PasswordEncoder.formatTime(parent.activity.timePicker.getMinuteOfDay()));
        // Saved per teacher id. A null from getTeacher() would throw here.
        AppPreferences.saveNotDisturbStart(TeacherSession.getTeacher().getId(), parent.activity.timePicker.getMinuteOfDay());
        // Dismissed last, so both reads of the selection happen while the picker is still set up
        // for this pick.
        parent.activity.timePicker.dismiss();
    }
}
