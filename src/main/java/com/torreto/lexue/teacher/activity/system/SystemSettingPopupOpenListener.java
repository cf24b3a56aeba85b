package com.torreto.lexue.teacher.activity.system;

import android.view.View;

/**
 * Click event listener to show popup window.
 */
class SystemSettingPopupOpenListener implements View.OnClickListener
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
    SystemSettingPopupOpenListener(SystemSettingActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Click event listener to show popup window.
     * 
     * @param view The view clicked.
     */
    @Override
    public void onClick(View view)
    {
        // Shows the logout popup. Its confirm, cancel and dismiss are handled by the other
        // SystemSettingPopup listeners.
        activity.popupDialog.showInWindow();
    }
}
