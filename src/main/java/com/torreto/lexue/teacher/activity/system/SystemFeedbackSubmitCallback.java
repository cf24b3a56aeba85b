package com.torreto.lexue.teacher.activity.system;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

/**
 * Result event callback to process feedback submit result.
 */
class SystemFeedbackSubmitCallback extends ApiResultCallback<ApiResult>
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
    SystemFeedbackSubmitCallback(SystemFeedbackActivity activity)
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
        // A network failure shows a generic toast. Nothing here clears the input, so the user can
        // submit again.
        ToastUtils.showNetworkError();
    }

    /**
     * Result event callback, show the submit success dialog.
     * 
     * @param result The result sent from server.
     */
    @Override
    public void onApiSuccess(ApiResult result)
    {
        // Success only shows the dialog. The screen finishes later, when that dialog is dismissed.
        activity.showSubmitDialog();
    }

    /**
     * Result event callback, process error fired by API.
     * 
     * @param result The error result fired by API.
     */
    @Override
    public void onApiError(ApiResult result)
    {
        // An error reported by the server shows the server's own message and keeps the screen
        // open.
        ToastUtils.showToast(result.getMessage());
    }
}
