package com.torreto.lexue.teacher.activity.user;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class RefuseApiCallback extends ApiResultCallback<ApiResult> {
    final UserMemberManageAddActivity.ApplyListAdapter adapter;

    RefuseApiCallback(UserMemberManageAddActivity.ApplyListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    public void onApiError(ApiResult result)
    {
        System.out.println((new StringBuilder(String.valueOf(result.getMessage()))).append("---refuseUser----onApiError------").toString());
        ToastUtils.showToast(result.getMessage());
    }

    public void onApiSuccess(ApiResult result)
    {
        // After a refusal succeeds, this shows result dialog 1 with id 0 for the pending
        // applicant. It also flags a change for the back handler and reloads the list.
        adapter.showResultDialog(1, 0, adapter.activity.messageEdit);
        adapter.activity.changeFlag = 1;
        adapter.activity.loadApplyUsers(adapter.activity.userId);
    }

    public void onError(int i, Exception exception)
    {
        System.out.println((new StringBuilder(String.valueOf(i))).append("-------Exception------").append(exception).toString());
        ToastUtils.showNetworkError();
    }
}
