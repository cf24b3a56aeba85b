/*
 * Receives a page of another user's album posts. Success stores the returned user on the activity,
 * sets the list position from the count and loads the posts. Errors show a toast and end the
 * refresh.
 */
package com.torreto.lexue.teacher.activity.circle;

import com.torreto.lexue.teacher.api.UserAlbumResult;
import com.torreto.lexue.teacher.model.PostModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class UserAlbumCallback extends ApiModelResultCallback<UserAlbumResult, List<PostModel>> {

    final CircleUserAlbumActivity activity;

    UserAlbumCallback(CircleUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiError(ApiResult apiResult) {
        // The cast assumes errors for this request arrive as UserAlbumResult; any other ApiResult
        // type throws ClassCastException.
        showError((UserAlbumResult) apiResult);
    }

    @Override
    public void onError(int statusCode, Exception exception) {
        ToastUtils.showNetworkError();
        activity.listHelper.endRefresh();
    }

    public void showError(UserAlbumResult apiResult) {
        ToastUtils.showToast(apiResult.getMessage());
        activity.listHelper.endRefresh();
    }

    public void onApiSuccess(UserAlbumResult apiResult, List<PostModel> data) {

        // The user is replaced on every successful page, so the activity holds the user from the
        // latest reply.
        activity.user = apiResult.getUser();

        activity.listHelper.setCurrentPosition(apiResult.getCount());
        activity.listHelper.loadData(data);
    }

}
