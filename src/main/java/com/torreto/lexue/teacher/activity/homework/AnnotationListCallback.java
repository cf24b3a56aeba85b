/*
 * Rebuilds the activity's annotation list from the annotations fetched for a homework question.
 * Old entries are always cleared first. An empty result switches the activity to its add-voice
 * state. A non-empty one shows the editor, starts a background download for each voice file not
 * yet in the local voice directory, and appends all items before refreshing the adapter. Errors
 * show a toast.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.Annotation;
import com.torreto.lexue.teacher.util.FileCopyUtils;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.io.File;
import java.util.List;

class AnnotationListCallback extends ApiModelResultCallback<ApiListResult, List<Annotation>> {
    final HomeworkQuestionViewActivity activity;

    AnnotationListCallback(HomeworkQuestionViewActivity activity) {
        this.activity = activity;
    }

    public void onApiError(ApiResult result) {
        showError((ApiListResult) result);
    }

    public void onApiSuccess(ApiListResult result, List<Annotation> data) {
        showAnnotations(result, (List) data);
    }

    public void onError(int statusCode, Exception error) {
        ToastUtils.showNetworkError();
        System.out.println(statusCode + "--getAnnotation----Exception----------" + error);
    }

    public void showError(ApiListResult result) {
        ToastUtils.showToast(result.getMessage());
    }

    public void showAnnotations(ApiListResult result, List<Annotation> data) {
        System.out.println("------获取作业题目注解----------" + getOriginal());
        // Clearing runs before the empty check, so an empty response also removes annotations left
        // from an earlier load.
        if (this.activity.annotations != null && this.activity.annotations.size() > 0) {
            this.activity.annotations.clear();
        }
        // No annotations: isSending becomes true. The add-voice layout is shown and the editor
        // hidden, except for subject type 3, where the layouts are left as they were.
        if (data == null || data.size() <= 0) {
            this.activity.isSending = true;
            this.activity.annotationAdapter.notifyDataSetChanged();
            if (TeacherSession.getSubjectType() != 3) {
                this.activity.addVoiceLayout.setVisibility(View.VISIBLE);
                this.activity.editorLayout.setVisibility(View.GONE);
                return;
            }
            return;
        }
        this.activity.editorLayout.setVisibility(View.VISIBLE);
        this.activity.addVoiceLayout.setVisibility(View.GONE);
        this.activity.isSending = false;
        for (Annotation annotation : data) {
        	if (annotation.getVoice()!=null) {
        		// The local file name is the last slash-separated segment of the voice URL; for
        		// example a/b/c.mp3 gives c.mp3.
        		String[] urlStrings = annotation.getVoice().getUrl().split("/");
                String voiceFileName = urlStrings[urlStrings.length - 1];
                // The playback path points into VOICE_DIR whether or not the file exists yet. A
                // missing file is fetched on a separate thread, and the list is shown without
                // waiting for the download.
                annotation.setVoiceSdkPath(HomeworkQuestionViewActivity.VOICE_DIR + File.separator + voiceFileName);
                boolean isExist = FileCopyUtils.exists(HomeworkQuestionViewActivity.VOICE_DIR + File.separator + voiceFileName);
                System.out.println("-----------exists:" + isExist);
                if (!isExist) {
                    new Thread(new VoiceDownloadTask(this, annotation, voiceFileName)).start();
                }
			}
            
        }
        // Items are added only after their voice paths are set, so the adapter sees the local
        // paths.
        this.activity.annotations.addAll(data);
        this.activity.annotationAdapter.notifyDataSetChanged();
    }
}
