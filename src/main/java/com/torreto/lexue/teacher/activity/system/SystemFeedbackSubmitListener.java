package com.torreto.lexue.teacher.activity.system;

import android.view.View;

/**
 * Click event listener to submit feedback.
 */
class SystemFeedbackSubmitListener implements View.OnClickListener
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
    SystemFeedbackSubmitListener(SystemFeedbackActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Click event listener to submit feedback.
     * 
     * @param view The view clicked.
     */
    @Override
    public void onClick(View view)
    {
        // Feedback is sent only when validation passes. On failure no request is made.
        if (activity.validateInput())
        {
            activity.submitFeedback();
        }
    }
}
