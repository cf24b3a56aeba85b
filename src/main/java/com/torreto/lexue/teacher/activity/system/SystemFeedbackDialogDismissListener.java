package com.torreto.lexue.teacher.activity.system;

import android.view.View;

import com.torreto.lexue.teacher.ui.dialog.MessageDialog;

/**
 * Event listener to close the dialog.
 */
class SystemFeedbackDialogDismissListener implements View.OnClickListener
{
    /**
     * The dialog of submit message.
     */
    private final MessageDialog dialog;

    /**
     * Outer class instance.
     */
    final SystemFeedbackActivity activity;

    /**
     * Constructor with the outer class instance specified.
     * 
     * @param activity The outer class instance.
     * @param dialog The dialog shown.
     */
    SystemFeedbackDialogDismissListener(SystemFeedbackActivity activity, MessageDialog dialog)
    {
        this.activity = activity;
        // The dialog is held so the confirm button can close that exact instance.
        this.dialog = dialog;
    }

    /**
     * Event listener to close the dialog.
     */
    @Override
    public void onClick(View view)
    {
        // Only dismisses. Any follow-up, such as finishing the screen, belongs to the dialog's
        // dismiss listener.
        dialog.dismiss();
    }
}
