/*
 * Receives recent homework and always continues to the notice step through loadNotices, so notices
 * still load when homework fails. Failures show a toast and pass null homework.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.model.HomeworkModel;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class HomeworkListCallback extends ApiModelResultCallback<ApiListResult, List<HomeworkModel>> {

    final MainInterfaceFragment owner;

    HomeworkListCallback(MainInterfaceFragment fragment) {
        owner = fragment;
    }


    @Override
    public void onApiError(ApiResult result) {
        // API errors arrive as ApiResult and are cast to ApiListResult, the result type this
        // callback is declared with.
        onHomeworkFailed((ApiListResult) result);
    }



    @Override
    public void onError(int code, Exception e) {
        ToastUtils.showNetworkError();
        owner.loadNotices((List) null);
    }


    public void onHomeworkFailed(ApiListResult apiListResult) {
        ToastUtils.showToast(apiListResult.getMessage());
        owner.loadNotices(null);
    }


    public void onApiSuccess(ApiListResult apiListResult, List<HomeworkModel> homeworks) {
        // The homework list is carried forward so it is shown together with the notices.
        owner.loadNotices(homeworks);
    }
}
