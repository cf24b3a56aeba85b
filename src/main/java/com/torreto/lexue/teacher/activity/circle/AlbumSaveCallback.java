/*
 * Handles the reply to saving the album. Every outcome dismisses the loading dialog and errors
 * show a toast. On success the returned string becomes the teacher's album.
 */
package com.torreto.lexue.teacher.activity.circle;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiStringResultCallback;

class AlbumSaveCallback extends ApiStringResultCallback<ApiResult> {

    final CircleMyAlbumActivity activity;

    AlbumSaveCallback(CircleMyAlbumActivity activity) {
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

    public void onApiSuccess(ApiResult apiResult, String data) {
        activity.loadingDialog.dismiss();

        // The session copy is updated and persisted first, then the adapter header is redrawn from
        // the same string, so both hold the same value.
        TeacherSession.getTeacher().setAlbum(data);
        TeacherSession.saveTeacher();

        activity.adapter.setHeaderWall(data);
    }
}
