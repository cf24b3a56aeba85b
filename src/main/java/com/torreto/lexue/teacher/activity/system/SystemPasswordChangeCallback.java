package com.torreto.lexue.teacher.activity.system;

import android.view.Gravity;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.ui.dialog.MessageDialog;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

/**
 * Result event callback to process the password change.
 */
class SystemPasswordChangeCallback extends ApiResultCallback<ApiResult>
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
    SystemPasswordChangeCallback(SystemPasswordActivity activity)
    {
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
        // A network failure only shows a toast. The teacher stays logged in with the old password.
        ToastUtils.showNetworkError();
    }

    /**
     * Result event callback, process modify success event.
     * 
     * @param result The result sent from server.
     */
    @Override
    public void onApiSuccess(ApiResult result)
    {
        // Success does not return to the previous screen, because dismissing this dialog logs the
        // teacher out.
        MessageDialog dialog = new MessageDialog(activity, activity.getString(R.string.popup_message_body_password_changed));
        dialog.setTitleVisible(false);
        // With no title and no cancel button, confirm is the only button left.
        dialog.setCancelVisible(false);
        // Confirm only dismisses. The logout sits in the dismiss listener, so every way of closing
        // the dialog logs out.
        dialog.setConfirmListener(new SystemPasswordDialogDismissListener(this, dialog));
        dialog.setOnDismissListener(new SystemPasswordLogoutListener(this, dialog));
        dialog.setFocusable(true);
        dialog.showInWindow();
    }

    /**
     * Result event callback, process error fired by API.
     * 
     * @param result The error result fired by API.
     */
    @Override
    public void onApiError(ApiResult result)
    {
        // The server's message is shown centered, and the form keeps its input for another try.
        ToastUtils.showToastWithGravity(result.getMessage(), Gravity.CENTER);
    }
}
