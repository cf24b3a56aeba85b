package com.torreto.lexue.teacher.activity.system;

import android.view.View;

/**
 * Click event listener to clear the phone number input field.
 */
class SystemPhoneClearListener implements View.OnClickListener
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
    SystemPhoneClearListener(SystemPhoneActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Click event listener to clear the phone number input field.
     * 
     * @param view The view clicked.
     */
    @Override
    public void onClick(View view)
    {
        // If SystemPhoneInputWatcher is attached, the empty text also hides this clear button.
        activity.phoneEdit.setText("");
    }
}
