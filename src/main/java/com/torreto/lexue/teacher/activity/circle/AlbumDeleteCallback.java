/*
 * Handles the server reply to a delete request on the album screen. Both failure paths dismiss the
 * activity's loading dialog and show a toast, while success passes the returned string to the
 * activity's updateAlbum.
 */
package com.torreto.lexue.teacher.activity.circle;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiStringResultCallback;

class AlbumDeleteCallback extends ApiStringResultCallback<ApiResult> {

    final CircleMyAlbumActivity activity;

    AlbumDeleteCallback(CircleMyAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int statusCode, Exception exception) {
        activity.loadingDialog.dismiss();
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult apiResult) {
        activity.loadingDialog.dismiss();
        ToastUtils.showToast(apiResult.getMessage());
    }

    /**
     * Unlike both error paths, success does not dismiss the loading dialog here.
     */
    public void onApiSuccess(ApiResult apiResult, String data) {
        activity.updateAlbum(data);
    }
}
