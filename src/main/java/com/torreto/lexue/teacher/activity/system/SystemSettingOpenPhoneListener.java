package com.torreto.lexue.teacher.activity.system;

import android.content.Intent;
import android.view.View;

/**
 * Click event listener to begin system phone change activity.
 */
class SystemSettingOpenPhoneListener implements View.OnClickListener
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
    SystemSettingOpenPhoneListener(SystemSettingActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Click event listener to begin system phone change activity.
     * 
     * @param view The view clicked.
     */
    @Override
    public void onClick(View view)
    {
        // Opens the phone change screen with no extras. Its success dialog logs the teacher out on
        // dismiss through SystemPhoneLogoutListener.
        activity.startActivity(new Intent(activity, SystemPhoneActivity.class));
    }
}
