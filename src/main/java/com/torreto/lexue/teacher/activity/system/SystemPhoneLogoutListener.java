package com.torreto.lexue.teacher.activity.system;

import android.content.Intent;
import android.widget.PopupWindow;

import com.torreto.lexue.teacher.activity.user.UserLoginActivity;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.tools.PreferenceStore;
import com.torreto.lexue.teacher.util.AppPreferences;
import com.torreto.lexue.teacher.util.NotificationHelper;

/**
 * Dismiss event listener to log out.
 */
class SystemPhoneLogoutListener implements PopupWindow.OnDismissListener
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
    SystemPhoneLogoutListener(SystemPhoneActivity activity)
    {
        // The phone screen is kept so its success dialog and phone field can still be reached when
        // the dialog is dismissed.
        this.activity = activity;
    }

    /**
     * Dismiss event listener, log out the account.
     */
    @Override
    public void onDismiss()
    {
        // clear the session.
        TeacherSession.logout();

        // The dialog is closed only after the session is cleared, so closing it follows the logout
        // and does not start it.
        activity.successDialog.dismiss();

        // clear the locally stored user data.
        NotificationHelper.cancelAll();
        // Every store is cleared through the application context, which stays valid after the
        // activities below are finished.
        AppPreferences.clearUserCredentials();
        PreferenceStore.clearClassLogin(activity.getApplicationContext());
        PreferenceStore.clearRedId(activity.getApplicationContext());
        PreferenceStore.clearMessageStatus(activity.getApplicationContext());
        PreferenceStore.clearClassMangeStatus(activity.getApplicationContext());
        PreferenceStore.clearAddClassStatus(activity.getApplicationContext());
        PreferenceStore.clearNoticeStatus(activity.getApplicationContext());
        PreferenceStore.clearNoticeString(activity.getApplicationContext());
        PreferenceStore.clearHomeStatus(activity.getApplicationContext());
        PreferenceStore.clearHomeString(activity.getApplicationContext());
        PreferenceStore.clearVoteStatus(activity.getApplicationContext());
        PreferenceStore.clearFindStatus(activity.getApplicationContext());
        PreferenceStore.clearMeFirstStatus(activity.getApplicationContext());
        PreferenceStore.clearSystemMessage(activity.getApplicationContext());
        // All activities are finished before the login screen starts, so no screen of the
        // logged-out teacher remains to go back to.
        SystemPhoneActivity.releaseResources();

        // start the login activity on a cleared stack, passing the entered phone number as user name.
        Intent intent = new Intent(activity, UserLoginActivity.class);
        // The phone field is read before the finished activity goes away. Trimming drops
        // surrounding spaces so only the number is passed as the user name.
        intent.putExtra("USER_NAME", activity.phoneEdit.getText().toString().trim());
        // FLAG_ACTIVITY_CLEAR_TOP only clears activities above an existing UserLoginActivity in
        // the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
