/*
 * Handles the reply to saving annotations. On success it closes the activity's annotation popup if
 * the popup exists and is showing. On failure it shows a toast and leaves the popup as it is.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class SaveAnnotationCallback extends ApiResultCallback<ApiResult> {
    final HomeworkQuestionViewActivity activity;

    SaveAnnotationCallback(HomeworkQuestionViewActivity activity) {
        this.activity = activity;
    }

    public void onError(int statusCode, Exception error) {
        ToastUtils.showNetworkError();
        System.out.println(statusCode + "--saveAnnotation----Exception----------" + error);
    }

    public void onApiSuccess(ApiResult result) {
        System.out.println("<<-----保存作业题目注解------->>");
        // The null and isShowing checks let a reply arrive after the popup was closed or when it
        // was never created.
        if (this.activity.annotationPopup != null && this.activity.annotationPopup.isShowing()) {
            this.activity.annotationPopup.dismiss();
        }
    }

    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
    }
}
