package com.torreto.lexue.teacher.activity.system;

import android.view.View;

import com.torreto.lexue.teacher.util.ActivityHelper;

/**
 * Event listener to call the service phone number.
 */
class SystemFeedbackLinkListener implements View.OnClickListener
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
    SystemFeedbackLinkListener(SystemFeedbackActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Event listener to call the service phone number.
     * 
     * @param view The view clicked.
     */
    @Override
    public void onClick(View view)
    {
        // Calls the fixed service number held by SystemFeedbackActivity, which is the same
        // whatever is entered on this screen.
        ActivityHelper.callPhone(activity, SystemFeedbackActivity.servicePhone);
    }
}
