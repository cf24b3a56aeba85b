/*
 * Handles the reply to the class transfer started by MemberManageSubmitListener. On success it
 * shows a confirmation toast and finishes with result 88. On a network failure or API error the
 * screen stays open and only a toast is shown.
 */
package com.torreto.lexue.teacher.activity.user;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class ClassTransferCallback extends ApiResultCallback<ApiResult> {
    final UserMemberManageSecondActivity activity;

    ClassTransferCallback(UserMemberManageSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int type, Exception exception) {
        System.out.println(type + "---转移班级管理权限 添加----onError---------" + exception);
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiSuccess(final ApiResult result) {
        ToastUtils.showToast("转移成功");
        activity.setResult(88);
        activity.finish();
    }

    @Override
    public void onApiError(ApiResult response) {
        ToastUtils.showToast(response.getMessage());
    }
}
