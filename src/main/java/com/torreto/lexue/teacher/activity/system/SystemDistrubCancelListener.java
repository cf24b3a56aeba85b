package com.torreto.lexue.teacher.activity.system;

import android.view.View;

/**
 * Click event listener to cancel the time modify.
 */
class SystemDistrubCancelListener implements View.OnClickListener
{
    /**
     * Outer class instance.
     */
    final SystemDistrubActivity activity;

    /**
     * Constructor with the outer class instance specified.
     * 
     * @param activity The outer class instance.
     */
    SystemDistrubCancelListener(SystemDistrubActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Click event listener to cancel the time modify.
     * 
     * @param view The view clicked.
     */
    @Override
    public void onClick(View view)
    {
        // Dismisses without saving. The stored time and the label keep their values, and the next
        // open reloads the stored time.
        activity.timePicker.dismiss();
    }
}
