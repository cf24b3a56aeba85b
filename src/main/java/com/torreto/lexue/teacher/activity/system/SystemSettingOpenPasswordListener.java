package com.torreto.lexue.teacher.activity.system;

import android.content.Intent;
import android.view.View;

/**
 * Click event listener to begin system change password activity.
 */
class SystemSettingOpenPasswordListener implements View.OnClickListener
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
    SystemSettingOpenPasswordListener(SystemSettingActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Click event listener to begin system change password activity.
     * 
     * @param view The view clicked.
     */
    @Override
    public void onClick(View view)
    {
        // Opens the change password screen with no extras. A successful change there logs the
        // teacher out through SystemPasswordLogoutListener.
        activity.startActivity(new Intent(activity, SystemPasswordActivity.class));
    }
}
