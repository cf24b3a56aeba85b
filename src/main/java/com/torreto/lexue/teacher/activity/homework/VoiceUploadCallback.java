/*
 * Handles the reply to uploading a recorded voice. The returned name is used to rename the local
 * recording. A voice annotation is then added for the current homework and question, with its path
 * under VOICE_DIR and a whole-number duration.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiStringResultCallback;

class VoiceUploadCallback extends ApiStringResultCallback<ApiResult> {
    final HomeworkQuestionViewActivity activity;
    private final String filePath;
    private final float duration;

    VoiceUploadCallback(HomeworkQuestionViewActivity activity, String filePath, float duration) {
        this.activity = activity;
        this.filePath = filePath;
        this.duration = duration;
    }

    public void onApiSuccess(ApiResult result, String data) {
        onVoiceUploaded(result, data);
    }

    public void onError(int statusCode, Exception error) {
        ToastUtils.showNetworkError();
        System.out.println(statusCode + "--uploadVoice----Exception----------" + error);
    }

    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
    }

    public void onVoiceUploaded(ApiResult result, String data) {
        System.out.println("<<---------上传成功-------->>" + data);
        if (data != null) {
            // The path built next is VOICE_DIR joined with the same returned name passed to
            // renameVoiceFile.
            this.activity.renameVoiceFile(this.filePath, data);
            String url = HomeworkQuestionViewActivity.VOICE_DIR + "/" + data;
            // The float duration is truncated, not rounded, and any result of 0 or less becomes 1;
            // for example 0.6 gives 1 and 3.9 gives 3.
            int time = (int) this.duration;
            if (time <= 0) {
                time = 1;
            }
            this.activity.addAnnotation(null, this.activity.homeworkId, this.activity.questionId, 2, data, time, url, 2);
            System.out.println("----------filePath:" + url);
        }
    }
}
