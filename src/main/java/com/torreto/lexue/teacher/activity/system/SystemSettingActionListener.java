package com.torreto.lexue.teacher.activity.system;

import android.view.View;

/**
 * Click event listener to check for the update.
 */
class SystemSettingActionListener implements View.OnClickListener
{
    /**
     * Outer class instance.
     */
    final SystemSettingActivity activity;

    /**
     * Constructor with the outer class instance specified.
     * 
     * @param activity The outer class instance.
     */
    SystemSettingActionListener(SystemSettingActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Click event listener to check for the update.
     * 
     * @param view The view clicked.
     */
    @Override
    public void onClick(View view)
    {
        // Starts the update check. SystemSettingResultListener only changes the label when no
        // update is found.
        activity.checkUpdate();
    }
}
