/*
 * Receives the pending class applications for UserMemberManageActivity. It copies them into the
 * activity's applyList, stores their number in memberCount and, for permission 10, refreshes the
 * header and count. After both a success and an API error it calls setupEnvironment and
 * loadMembers for classId, so members load after applications. A network error does neither and
 * only shows a toast.
 */
package com.torreto.lexue.teacher.activity.user;

import com.torreto.lexue.teacher.model.ApplyModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class ApplyListApiCallback extends ApiModelResultCallback<ApiResult, List<ApplyModel>> {
    final UserMemberManageActivity activity;
    /**
     * type 1 also builds the header view before updating the count; type 0 only updates the count.
     */
    private final int type;

    ApplyListApiCallback(UserMemberManageActivity activity, int i) {
        super();
        this.activity = activity;
        type = i;
    }

    public void onApiError(ApiResult result)
    {
        System.out.println((new StringBuilder("------获取用户班级申请列表----onApiError----")).append(result.getMessage()).toString());
        activity.setupEnvironment();
        activity.loadMembers(activity.classId);
    }

    public void onApiSuccess(ApiResult result, List<ApplyModel> list)
    {
        showApplyList(result, list);
    }

    public void onError(int i, Exception exception)
    {
        System.out.println((new StringBuilder(String.valueOf(i))).append("----Exception---------").append(exception).toString());
        ToastUtils.showNetworkError();
    }

    public void showApplyList(ApiResult result, List<ApplyModel> applyList)
    {
        System.out.println((new StringBuilder("---获取用户班级申请列表---onApiSuccess----")).append(getOriginal()).toString());
        // A null or empty reply leaves applyList and memberCount unchanged, though members still
        // load below.
        if (applyList != null && applyList.size() > 0)
        {
            if (activity.applyList != null && activity.applyList.size() > 0)
                activity.applyList.clear();
            activity.applyList.addAll(applyList);
            // memberCount is the application count, which the member list uses to decide whether
            // row 0 is a header.
            activity.memberCount = applyList.size();
            if ((type == 1) && activity.permission == 10)
            {
                activity.initHeaderView();
                activity.updateMemberCount();
            } else
            if (type == 0 && activity.permission == 10)
                activity.updateMemberCount();
        }
        activity.setupEnvironment();
        activity.loadMembers(activity.classId);
    }
}
