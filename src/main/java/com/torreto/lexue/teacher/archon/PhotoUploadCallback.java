/*
 * Handles the server reply for one photo of a sequential multi-photo upload run by
 * PhotoUploadTask. Success reports progress, appends the returned string to the owner's
 * comma-separated buffer and starts the next upload while photos remain, or reports the joined
 * buffer as finished. A network or API error reports its message through onUploadError and starts
 * no further upload.
 */
package com.torreto.lexue.teacher.archon;

import android.text.TextUtils;

import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiStringResultCallback;

class PhotoUploadCallback extends ApiStringResultCallback<ApiResult> {
    final PhotoUploadTask task;

    PhotoUploadCallback(PhotoUploadTask task) {
        this.task = task;
    }

    @Override
    public void onApiSuccess(ApiResult apiResult, String apiStringResult) {
        onUploaded(apiResult, apiStringResult);
    }

    @Override
    public void onError(int error, Exception e) {
        if (task.owner.uploadCallback != null) {
            task.owner.uploadCallback.onUploadError(e.getMessage());
        }
    }

    @Override
    public void onApiError(ApiResult apiResult) {
        if (task.owner.uploadCallback != null) {
            task.owner.uploadCallback.onUploadError(apiResult.getMessage());
        }
    }

    /**
     * Progress is reported with the index before it is incremented, so three photos give (0, 3),
     * (1, 3) and (2, 3).
     */
    public void onUploaded(ApiResult apiResult, String apiStringResult) {
        if (task.owner.uploadCallback != null) {
            task.owner.uploadCallback.onUploadProgress(task.owner.uploadIndex, task.owner.uploadTotal);
        }
        task.owner.uploadIndex++;
        // Collects the uploaded results as a comma separated list
        if (!TextUtils.isEmpty(task.owner.uploadBuffer)) {
            task.owner.uploadBuffer.append(",");
        }
        task.owner.uploadBuffer.append(apiStringResult);
        // With three photos returning a, b and c, the third reply reaches index 3 and reports
        // a,b,c as finished.
        if (task.owner.uploadIndex < task.owner.uploadTotal) {
            task.owner.startUploadTask();
        } else {
            if (task.owner.uploadCallback != null) {
                task.owner.uploadCallback.onUploadFinished(task.owner.uploadBuffer.toString());
            }
        }
    }
}
