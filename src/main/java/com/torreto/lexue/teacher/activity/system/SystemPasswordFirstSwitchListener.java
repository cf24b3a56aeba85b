package com.torreto.lexue.teacher.activity.system;

import android.widget.CompoundButton;

import com.torreto.lexue.teacher.util.PasswordEncoder;

/**
 * Checked change listener for the original password display switch button.
 */
class SystemPasswordFirstSwitchListener implements CompoundButton.OnCheckedChangeListener
{
    /**
     * Outer class instance.
     */
    final SystemPasswordActivity activity;

    /**
     * Constructor with the outer class instance specified.
     * 
     * @param activity The outer class instance.
     */
    SystemPasswordFirstSwitchListener(SystemPasswordActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Checked change listener for the original password display switch button.
     * 
     * @param buttonView The view of switch.
     * @param state The checked state.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean state)
    {
        // Shows the old password as plain text while checked and masks it while unchecked. Each
        // password field has its own switch.
        PasswordEncoder.setPasswordVisible(activity.oldPasswordEdit, state);
    }
}
