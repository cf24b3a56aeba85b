package com.torreto.lexue.teacher.activity.system;

import android.view.View;

/**
 * Click event listener to submit form to modify the password.
 */
class SystemPasswordSubmitListener implements View.OnClickListener
{
    /**
     * Outer class instance.
     */
    final SystemPasswordActivity activity;

    /**
     * Constructor with the outer class instance specified.
     * 
     * @param activity The outer class instance.
     */
    SystemPasswordSubmitListener(SystemPasswordActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Click event listener to submit form to modify the password.
     * 
     * @param view The view clicked.
     */
    @Override
    public void onClick(View view)
    {
        // The change request is sent only when the whole form validates. Otherwise nothing is
        // submitted.
        if (activity.validateForm())
        {
            activity.submitPasswordChange();
        }
    }
}
