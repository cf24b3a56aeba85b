/*
 * Receives a page of news entries. Success loads them into the list helper. A network or API error
 * shows a toast and closes the news screen instead of leaving an empty list.
 */
package com.torreto.lexue.teacher.activity.circle;

import com.torreto.lexue.teacher.model.PostNewsModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class NewsListCallback extends ApiModelResultCallback<ApiResult, List<PostNewsModel>> {

    final CircleNewsActivity activity;

    NewsListCallback(CircleNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int statusCode, Exception exception) {
        ToastUtils.showNetworkError();
        activity.finish();
    }

    @Override
    public void onApiError(ApiResult apiResult) {
        ToastUtils.showToast(apiResult.getMessage());
        activity.finish();
    }

    public void onApiSuccess(ApiResult apiResult, List<PostNewsModel> data) {
        activity.listHelper.loadData(data);

        // A short page means there is nothing more to load
        if (data.size() < 10) {
            activity.adapter.lockItemCount();
        }
    }
}
