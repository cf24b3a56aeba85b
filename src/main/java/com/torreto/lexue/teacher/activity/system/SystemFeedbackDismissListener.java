package com.torreto.lexue.teacher.activity.system;

import android.widget.PopupWindow;

/**
 * Event listener to finish the activity when the dialog is closed.
 */
class SystemFeedbackDismissListener implements PopupWindow.OnDismissListener
{
    /**
     * Outer class instance.
     */
    final SystemFeedbackActivity activity;

    /**
     * Constructor with the outer class instance specified.
     * 
     * @param activity The outer class instance.
     */
    SystemFeedbackDismissListener(SystemFeedbackActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Event listener to finish the activity when the dialog is closed.
     */
    @Override
    public void onDismiss()
    {
        // Closing the success dialog by any route also leaves the feedback screen.
        activity.finish();
    }
}
