package com.torreto.lexue.teacher.activity.system;

import android.view.View;

/**
 * Click event listener to submit the new phone number.
 */
class SystemPhoneSubmitListener implements View.OnClickListener
{
    /**
     * Outer class instance.
     */
    final SystemPhoneActivity activity;

    /**
     * Constructor with the outer class instance specified.
     * 
     * @param activity The outer class instance.
     */
    SystemPhoneSubmitListener(SystemPhoneActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Click event listener to submit the new phone number.
     * 
     * @param view The view clicked.
     */
    @Override
    public void onClick(View view)
    {
        // A captcha is requested only for a number that passes validation. An invalid number sends
        // no request.
        if (activity.validatePhone())
        {
            activity.requestCaptcha();
        }
    }
}
