package com.torreto.lexue.teacher.activity.system;

import android.view.View;

import com.torreto.lexue.teacher.ui.dialog.MessageDialog;

/**
 * The dialog close listener.
 */
class SystemPasswordDialogDismissListener implements View.OnClickListener
{
    /**
     * Outer class instance.
     */
    final SystemPasswordChangeCallback parent;

    /**
     * The dialog of change success.
     */
    private final MessageDialog dialog;

    /**
     * Constructor with the outer class instance specified.
     * 
     * @param parent The outer class instance.
     * @param dialog The change success dialog.
     */
    SystemPasswordDialogDismissListener(SystemPasswordChangeCallback parent, MessageDialog dialog)
    {
        this.parent = parent;
        // The dialog is held so the confirm button can close that exact instance.
        this.dialog = dialog;
    }

    /**
     * The dialog close listener.
     * 
     * @param view The view clicked.
     */
    @Override
    public void onClick(View view)
    {
        // Only dismisses. The dismiss then runs SystemPasswordLogoutListener, which logs the
        // teacher out.
        dialog.dismiss();
    }
}
