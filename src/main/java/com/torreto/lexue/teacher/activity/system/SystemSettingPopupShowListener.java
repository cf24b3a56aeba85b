package com.torreto.lexue.teacher.activity.system;

import android.view.View;

/**
 * Click event listener to confirm the popup window.
 */
class SystemSettingPopupShowListener implements View.OnClickListener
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
    SystemSettingPopupShowListener(SystemSettingActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Click event listener to confirm the popup window.
     * 
     * @param view The view clicked.
     */
    @Override
    public void onClick(View view)
    {
        // Despite the class name, this confirms the popup. Showing it is done by
        // SystemSettingPopupOpenListener.
        activity.popupDialog.confirm();
    }
}
