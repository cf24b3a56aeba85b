package com.torreto.lexue.teacher.activity.user;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class RemoveClassApiCallback extends ApiResultCallback<ApiResult> {
    final UserMemberManageSecondActivity activity;

    RemoveClassApiCallback(UserMemberManageSecondActivity usermembermanagesecondactivity) {
        super();
        activity = usermembermanagesecondactivity;
    }

    public void onApiError(ApiResult apiresult)
    {
        ToastUtils.showToast(apiresult.getMessage());
    }

    public void onApiSuccess(ApiResult apiresult)
    {
        // On success the praise dialog closes first and confirm dialog 3 is shown. Errors only
        // toast and leave both dialogs as they are.
        activity.praiseDialog.dismiss();
        activity.showConfirmDialog(3);
    }

    public void onError(int i, Exception exception)
    {
        System.out.println((new StringBuilder(String.valueOf(i))).append("-------Exception-----").append(exception).toString());
        ToastUtils.showNetworkError();
    }
}
