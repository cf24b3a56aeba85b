/*
 * Final step of the header chain: fetches recent notices and passes them, with the homework list
 * from the earlier step, to the adapter's showItems. On any failure a toast is shown and the
 * header still appears with the homework and null notices.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.model.NoticeModel;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class NoticeListCallback extends ApiModelResultCallback<ApiListResult, List<NoticeModel>> {

    final MainInterfaceFragment owner;
    /**
     * Homework carried from HomeworkListCallback; it may be null when that step failed or was
     * skipped.
     */
    private final List homeworkList;

    NoticeListCallback(MainInterfaceFragment fragment, List homeworks) {
        owner = fragment;
        homeworkList = homeworks;
    }


    @Override
    public void onApiError(ApiResult result) {
        onNoticesFailed((ApiListResult) result);
    }



    @Override
    public void onError(int code, Exception e) {
        ToastUtils.showNetworkError();
        owner.contentAdapter.showItems(homeworkList, null);
    }


    public void onNoticesFailed(ApiListResult apiListResult) {
        ToastUtils.showToast(apiListResult.getMessage());
        owner.contentAdapter.showItems(homeworkList, null);
    }


    public void onApiSuccess(ApiListResult apiListResult, List<NoticeModel> notices) {
        owner.contentAdapter.showItems(homeworkList, notices);
    }
}
