package com.torreto.lexue.teacher.activity.system;

import android.widget.PopupWindow;

/**
 * Dismiss event listener to log out when the popup result is 1.
 */
class SystemSettingPopupDismissListener implements PopupWindow.OnDismissListener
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
    SystemSettingPopupDismissListener(SystemSettingActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Dismiss event listener, log out the account when the popup result is 1.
     */
    @Override
    public void onDismiss()
    {
        // Dismiss fires however the popup closes. Only a result of 1 logs out, and any other
        // result leaves the session untouched.
        if (activity.popupDialog.getResult() == 1)
        {
            activity.logout();
        }
    }
}
