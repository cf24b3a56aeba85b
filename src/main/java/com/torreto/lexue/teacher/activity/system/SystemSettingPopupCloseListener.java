package com.torreto.lexue.teacher.activity.system;

import android.view.View;

/**
 * Click event listener to cancel the popup window.
 */
class SystemSettingPopupCloseListener implements View.OnClickListener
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
    SystemSettingPopupCloseListener(SystemSettingActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Click event listener to cancel the popup window.
     * 
     * @param view The view clicked.
     */
    @Override
    public void onClick(View view)
    {
        // Cancels the popup. The logout on dismiss happens only when the popup result is 1.
        activity.popupDialog.dismiss();
    }
}
