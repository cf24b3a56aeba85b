package com.torreto.lexue.teacher.activity.user;

import android.view.View;
import com.torreto.lexue.teacher.model.ApplyModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class AddApplyListApiCallback extends ApiModelResultCallback<ApiResult, List<ApplyModel>> {
    final UserMemberManageAddActivity activity;

    AddApplyListApiCallback(UserMemberManageAddActivity activity) {
        super();
        this.activity = activity;
    }

    public void onApiError(ApiResult result)
    {
        ToastUtils.showToast(result.getMessage());
        System.out.println((new StringBuilder("----onApiError---------")).append(result.getMessage()).toString());
        // On API error the list is emptied and count reset to 0, so a later back press
        // reports NUM 0.
        activity.applyList.clear();
        activity.adapter.setData(activity.applyList);
        activity.count = 0;
    }

    public void onApiSuccess(ApiResult result, List<ApplyModel> list)
    {
        showAddApplyList(result, list);
    }

    public void onError(int i, Exception exception)
    {
        System.out.println((new StringBuilder(String.valueOf(i))).append("----Exception---------").append(exception).toString());
        ToastUtils.showNetworkError();
    }

    public void showAddApplyList(ApiResult result, List<ApplyModel> applyList)
    {
        System.out.println((new StringBuilder("------获取用户班级申请列表--------")).append(getOriginal()).toString());
        // Replaces rather than appends, so repeated loads never duplicate rows. count
        // follows the new size.
        activity.applyList.clear();
        activity.applyList.addAll(applyList);
        activity.count = applyList.size();
        activity.adapter.setData(activity.applyList);
        // The message shows only for an empty list.
        if (applyList.size() == 0)
            activity.messageText.setVisibility(View.VISIBLE);
        else
            activity.messageText.setVisibility(View.GONE);
    }
}
