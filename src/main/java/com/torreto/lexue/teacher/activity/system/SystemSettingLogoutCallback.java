package com.torreto.lexue.teacher.activity.system;

import android.content.Intent;

import com.torreto.lexue.teacher.activity.user.UserLoginActivity;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.tools.PreferenceStore;
import com.torreto.lexue.teacher.util.AppPreferences;
import com.torreto.lexue.teacher.util.NotificationHelper;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiExtraCooperator;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

/**
 * Result event callback to process the log out result.
 */
class SystemSettingLogoutCallback extends ApiResultCallback<ApiResult>
{
    /**
     * Outer class instance.
     */
    final SystemSettingActivity activity;

    /**
     * Constructor with the outer class instance specified.
     * 
     * @param activity The outer class instance.
     * @param extra The cooperator passed to the base callback.
     */
    SystemSettingLogoutCallback(SystemSettingActivity activity, ApiExtraCooperator extra)
    {
        // The cooperator is handed to the base callback unchanged. This class keeps only the
        // activity.
        super(extra);
        this.activity = activity;
    }

    /**
     * Result event callback, process network error event.
     * 
     * @param requestCode The request code.
     * @param e The error thrown.
     */
    @Override
    public void onError(int requestCode, Exception e)
    {
        // A network failure only shows a toast. Nothing is cleared, so the teacher stays logged in
        // and can try again.
        ToastUtils.showNetworkError();
    }

    /**
     * Result event callback, log out current user.
     * 
     * @param result The result sent from server.
     */
    @Override
    public void onApiSuccess(ApiResult result)
    {
        // clear the session.
        TeacherSession.logout();

        // clear the locally stored user data.
        NotificationHelper.cancelAll();
        // Local data is cleared only after the server has accepted the logout. Every store uses
        // the application context.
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
        // Finished before the login screen starts, so no screen of the logged-out teacher remains
        // to go back to.
        SystemSettingActivity.releaseResources();

        // start the login activity on a cleared stack.
        Intent intent = new Intent(activity, UserLoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP only clears activities above an existing UserLoginActivity.
        // Unlike the phone-change logout, no USER_NAME extra is added.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);

        // report the result code 100.
        activity.setResult(100);
    }

    /**
     * Result event callback, process error fired by API.
     * 
     * @param result The error result fired by API.
     */
    @Override
    public void onApiError(ApiResult result)
    {
        // A refusal from the server shows the server's own message. Nothing is cleared, so the
        // teacher stays logged in.
        ToastUtils.showToast(result.getMessage());
    }
}
