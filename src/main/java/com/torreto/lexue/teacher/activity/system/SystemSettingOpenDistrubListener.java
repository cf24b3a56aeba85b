package com.torreto.lexue.teacher.activity.system;

import android.content.Intent;
import android.view.View;

/**
 * Click event listener to begin system do not disturb settings activity.
 */
class SystemSettingOpenDistrubListener implements View.OnClickListener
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
    SystemSettingOpenDistrubListener(SystemSettingActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Click event listener to begin system do not disturb settings activity.
     * 
     * @param view The view clicked.
     */
    @Override
    public void onClick(View view)
    {
        // Opens the do not disturb settings screen with no extras, so it gets nothing from this
        // screen beyond the launch itself.
        activity.startActivity(new Intent(activity, SystemDistrubActivity.class));
    }
}
