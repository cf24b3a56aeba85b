package com.torreto.lexue.teacher.activity.system;

import android.content.Intent;
import android.view.View;

/**
 * Click event listener to begin system about activity.
 */
class SystemSettingOpenAboutListener implements View.OnClickListener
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
    SystemSettingOpenAboutListener(SystemSettingActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Click event listener to begin system about activity.
     * 
     * @param view The view clicked.
     */
    @Override
    public void onClick(View view)
    {
        // Opens the about screen with no extras. This screen is not finished, so it stays on the
        // back stack beneath it.
        activity.startActivity(new Intent(activity, SystemAboutActivity.class));
    }
}
