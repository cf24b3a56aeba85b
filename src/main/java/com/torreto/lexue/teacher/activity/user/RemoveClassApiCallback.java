/*
 * Handles the reply to removing a member from the class. On success it closes praiseDialog and
 * opens confirm dialog 3. API errors toast the server message, and network failures log and show
 * the network error.
 */
package com.torreto.lexue.teacher.activity.user;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class RemoveClassApiCallback extends ApiResultCallback<ApiResult> {
    final UserMemberManageSecondActivity activity;

    RemoveClassApiCallback(UserMemberManageSecondActivity activity) {
        super();
        this.activity = activity;
    }

    public void onApiError(ApiResult result)
    {
        ToastUtils.showToast(result.getMessage());
    }

    public void onApiSuccess(ApiResult result)
    {
        // Closes the menu dialog before the follow-up confirm dialog is shown.
        activity.praiseDialog.dismiss();
        activity.showConfirmDialog(3);
    }

    public void onError(int i, Exception exception)
    {
        System.out.println((new StringBuilder(String.valueOf(i))).append("-------Exception-----").append(exception).toString());
        ToastUtils.showNetworkError();
    }
}
