package com.torreto.lexue.teacher.activity.system;

import android.content.Intent;
import android.widget.PopupWindow;

import com.torreto.lexue.teacher.activity.user.UserLoginActivity;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.tools.PreferenceStore;
import com.torreto.lexue.teacher.ui.dialog.MessageDialog;
import com.torreto.lexue.teacher.util.AppPreferences;
import com.torreto.lexue.teacher.util.NotificationHelper;

/**
 * Listener to log the user out.
 */
class SystemPasswordLogoutListener implements PopupWindow.OnDismissListener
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
    SystemPasswordLogoutListener(SystemPasswordChangeCallback parent, MessageDialog dialog)
    {
        this.parent = parent;
        // The dialog is held so it can be closed again from inside its own dismiss callback.
        this.dialog = dialog;
    }

    /**
     * Listener to log the user out once the dialog is closed, and redirect to the login screen.
     */
    @Override
    public void onDismiss()
    {
        // clear the session.
        TeacherSession.logout();

        // Runs inside the dismiss callback of this same dialog, and only after the session has
        // been cleared.
        dialog.dismiss();

        // clear the locally stored user data.
        NotificationHelper.cancelAll();
        // Every store is cleared through the application context, which stays valid after the
        // activities below are finished.
        AppPreferences.clearUserCredentials();
        PreferenceStore.clearClassLogin(parent.activity.getApplicationContext());
        PreferenceStore.clearRedId(parent.activity.getApplicationContext());
        PreferenceStore.clearMessageStatus(parent.activity.getApplicationContext());
        PreferenceStore.clearClassMangeStatus(parent.activity.getApplicationContext());
        PreferenceStore.clearAddClassStatus(parent.activity.getApplicationContext());
        PreferenceStore.clearNoticeStatus(parent.activity.getApplicationContext());
        PreferenceStore.clearNoticeString(parent.activity.getApplicationContext());
        PreferenceStore.clearHomeStatus(parent.activity.getApplicationContext());
        PreferenceStore.clearHomeString(parent.activity.getApplicationContext());
        PreferenceStore.clearVoteStatus(parent.activity.getApplicationContext());
        PreferenceStore.clearFindStatus(parent.activity.getApplicationContext());
        PreferenceStore.clearMeFirstStatus(parent.activity.getApplicationContext());
        PreferenceStore.clearSystemMessage(parent.activity.getApplicationContext());
        // Finished before the login screen starts, so no screen of the logged-out teacher remains
        // on the back stack.
        SystemPasswordActivity.releaseResources();

        // start the login activity on a cleared stack.
        Intent intent = new Intent(parent.activity, UserLoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP only clears activities above an existing UserLoginActivity. No
        // user name extra is passed here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The password screen is still used as the context here, even though it was just asked to
        // finish.
        parent.activity.startActivity(intent);
    }
}
