/*
 * Receives a page of album posts. On success it records the server's count as the list position
 * and hands the posts to the list helper. On an API or network error it shows a toast and ends the
 * refresh so the pull indicator stops.
 */
package com.torreto.lexue.teacher.activity.circle;

import com.torreto.lexue.teacher.model.PostModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class AlbumListCallback extends ApiModelResultCallback<ApiListResult, List<PostModel>> {

    final CircleMyAlbumActivity activity;

    AlbumListCallback(CircleMyAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiError(ApiResult apiResult) {
        // The cast assumes the error result for this request is an ApiListResult; any other
        // ApiResult type throws ClassCastException.
        showError((ApiListResult) apiResult);
    }

    @Override
    public void onError(int statusCode, Exception exception) {
        ToastUtils.showNetworkError();
        activity.listHelper.endRefresh();
    }

    public void showError(ApiListResult apiListResult) {
        ToastUtils.showToast(apiListResult.getMessage());
        activity.listHelper.endRefresh();
    }

    public void onApiSuccess(ApiListResult apiListResult, List<PostModel> data) {
        // The position is taken from the reply's count and set before the posts are loaded.
        activity.listHelper.setCurrentPosition(apiListResult.getCount());
        activity.listHelper.loadData(data);
    }
}
