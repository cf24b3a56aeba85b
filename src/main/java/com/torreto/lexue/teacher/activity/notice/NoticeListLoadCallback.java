/*
 * Feeds one page of notices from the server into the activity's list view. On either kind of
 * failure it stops the refresh indicator and shows a toast.
 */
package com.torreto.lexue.teacher.activity.notice;

import com.torreto.lexue.teacher.model.NoticeModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class NoticeListLoadCallback extends ApiModelResultCallback<ApiListResult, List<NoticeModel>> {
    final NoticeListActivity activity;

    NoticeListLoadCallback(NoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int statusCode, Exception e) {
        activity.noticeListView.endRefresh();
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult res) {
        // Error results from the list request must be ApiListResult or the cast throws.
        showListError((ApiListResult) res);
    }

    /**
     * Ends the refresh before the toast so the pull indicator stops even though no data arrived.
     */
    public void showListError(ApiListResult res) {
        activity.noticeListView.endRefresh();
        ToastUtils.showToast(res.getMessage());
    }

    public void onApiSuccess(ApiListResult res, List<NoticeModel> data) {
        // The count from the list result goes to setCurrentPosition before the items are loaded,
        // so the list's position is updated before loadData runs.
        activity.noticeListView.setCurrentPosition(res.getCount());
        activity.noticeListView.loadData(data);
    }
}
