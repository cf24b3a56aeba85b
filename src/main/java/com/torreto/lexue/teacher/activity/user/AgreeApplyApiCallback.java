/*
 * Handles the server reply to agreeing to a class application. On success it marks a change,
 * reloads the apply list for userId and toasts the agreed applicant's name. API errors toast the
 * server message, and network failures show the generic network error; neither changes any
 * activity state.
 */
package com.torreto.lexue.teacher.activity.user;

import com.torreto.lexue.teacher.tools.PreferenceStore;
import com.torreto.lexue.teacher.util.PasswordEncoder;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiExtraCooperator;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

/**
 * Handles agreeing to a class application. messageEdit must already hold the applicant's name
 * for the toast.
 */
class AgreeApplyApiCallback extends ApiResultCallback<ApiResult> {
    final UserMemberManageAddActivity activity;

    /**
     * The cooperator goes to the base callback, unlike the other apply-list callbacks, which use
     * the no-argument constructor.
     */
    AgreeApplyApiCallback(UserMemberManageAddActivity activity, ApiExtraCooperator cooperator) {
        super(cooperator);
        this.activity = activity;
    }

    public void onApiError(ApiResult result)
    {
        System.out.println((new StringBuilder(String.valueOf(result.getMessage()))).append("---agreeUser----onApiError------").toString());
        ToastUtils.showToast(result.getMessage());
    }

    public void onApiSuccess(ApiResult result)
    {
        System.out.println((new StringBuilder("------同意用户班级申请------onApiSuccess--")).append(result.getMessage()).append("--------").append(getOriginal()).toString());
        // changeFlag 1 makes the back handler return result 66 with the reloaded count as NUM.
        activity.changeFlag = 1;
        // Reloading replaces applyList and count through the list callback, so the screen and the
        // NUM sent back follow the server.
        activity.loadApplyUsers(activity.userId);
        ToastUtils.showToast((new StringBuilder("已同意")).append(activity.messageEdit).append("加入班级的申请").toString());
        // The add-class status is stored from PasswordEncoder.uniqueName() on every successful
        // agree.
        PreferenceStore.setAddClassStatus(activity.getApplicationContext(), PasswordEncoder.uniqueName());
    }

    public void onError(int i, Exception exception)
    {
        System.out.println((new StringBuilder(String.valueOf(i))).append("----Exception----同意用户班级申请-----").append(exception).toString());
        ToastUtils.showNetworkError();
    }
}
