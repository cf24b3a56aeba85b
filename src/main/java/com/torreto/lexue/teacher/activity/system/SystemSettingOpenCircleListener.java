package com.torreto.lexue.teacher.activity.system;

import android.content.Intent;
import android.view.View;

/**
 * Click event listener to begin system public circle settings activity.
 */
class SystemSettingOpenCircleListener implements View.OnClickListener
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
    SystemSettingOpenCircleListener(SystemSettingActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Click event listener to begin system public circle settings activity.
     * 
     * @param view The view clicked.
     */
    @Override
    public void onClick(View view)
    {
        // Opens the public circle settings screen with no extras, so it gets nothing from this
        // screen beyond the launch itself.
        activity.startActivity(new Intent(activity, SystemCircleActivity.class));
    }
}
