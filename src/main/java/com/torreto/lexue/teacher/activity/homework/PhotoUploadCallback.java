/*
 * Handles the reply to a photo upload. A non-null string returned by the server is passed to the
 * activity's addAnnotation, together with the local file path, for the current homework and
 * question. Failures only show a toast.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiStringResultCallback;

class PhotoUploadCallback extends ApiStringResultCallback<ApiResult> {
    final HomeworkQuestionViewActivity activity;
    private final String filePath;

    PhotoUploadCallback(HomeworkQuestionViewActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    public void onApiSuccess(ApiResult result, String data) {
        onPhotoUploaded(result, data);
    }

    public void onError(int statusCode, Exception error) {
        ToastUtils.showNetworkError();
    }

    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
    }

    public void onPhotoUploaded(ApiResult result, String data) {
        System.out.println("--uploadPhoto------value:" + data);
        // A null value adds no annotation, so the upload leaves nothing visible in the list.
        if (data != null) {
            this.activity.addAnnotation(this.filePath, this.activity.homeworkId, this.activity.questionId, 1, data, 0, "", 1);
        }
    }
}
