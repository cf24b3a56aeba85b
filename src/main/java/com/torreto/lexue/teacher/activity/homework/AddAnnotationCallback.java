/*
 * Handles the server reply to adding an annotation to a homework question. On success it reads the
 * new annotation's id from the raw response and builds a local Annotation owned by the current
 * teacher. It appends that annotation to the activity's list, refreshes the adapter, scrolls the
 * answer list to the last row and calls updateAddVoiceState. The constructor keeps the type and
 * the image URL, voice URL and length that were sent, because the reply supplies only the id.
 * Network failures and API errors only show a toast.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.google.gson.Gson;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.AnnatationResult;
import com.torreto.lexue.teacher.model.Annotation;
import com.torreto.lexue.teacher.model.AnnotationImage;
import com.torreto.lexue.teacher.model.AnnotationUser;
import com.torreto.lexue.teacher.model.AnnotationVoice;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class AddAnnotationCallback extends ApiResultCallback<ApiResult> {
    final HomeworkQuestionViewActivity activity;
    private final int type;
    private final String imageUrl;
    private final String voiceUrl;
    private final int voiceLength;

    AddAnnotationCallback(HomeworkQuestionViewActivity activity, int type, String imageUrl,
            String voiceUrl, int voiceLength) {
        this.activity = activity;
        this.type = type;
        this.imageUrl = imageUrl;
        this.voiceUrl = voiceUrl;
        this.voiceLength = voiceLength;
    }

    public void onError(int statusCode, Exception error) {
        ToastUtils.showNetworkError();
        System.out.println(statusCode + "--addAnnotation----Exception----------" + error);
    }

    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
    }

    public void onApiSuccess(ApiResult result) {
        // The whole original response is re-parsed with Gson instead of using the result argument,
        // so the new id comes from data.getValue().
        AnnatationResult data = new Gson().fromJson(getOriginal().toString(),
                AnnatationResult.class);
        if (data != null) {
            System.out.println("<<---------添加作业题目注解-------->>" + data.getValue());
            Annotation annotation = new Annotation();
            AnnotationUser user = new AnnotationUser();
            user.setId(TeacherSession.getTeacher().getId());
            annotation.setUser(user);
            // Type 1 builds an image annotation with the voice cleared, and type 2 builds a voice
            // annotation with the image cleared. Any other type still adds an annotation that
            // carries only the user and has no id set.
            if (this.type == 1) {
                AnnotationImage image = new AnnotationImage();
                annotation.setId(data.getValue());
                annotation.setType(1);
                annotation.setVoice(null);
                annotation.setImage(image);
                annotation.setImageUrl(this.imageUrl);
            } else if (this.type == 2) {
                AnnotationVoice voice = new AnnotationVoice();
                annotation.setId(data.getValue());
                annotation.setVoice(voice);
                annotation.setType(2);
                annotation.setImage(null);
                // The same voiceUrl value is stored as both the voice URL and the playback path of
                // the new annotation.
                annotation.getVoice().setUrl(this.voiceUrl);
                annotation.setVoiceSdkPath(this.voiceUrl);
                System.out.println("----------length:" + this.voiceLength);
                annotation.getVoice().setTime(this.voiceLength);
            }
            this.activity.annotations.add(annotation);
            System.out.println("-------------mDatas.size:" + this.activity.annotations.size());
            this.activity.annotationAdapter.notifyDataSetChanged();
            // Selecting size - 1 scrolls to the row just appended; the list cannot be empty here
            // because an item was added above.
            this.activity.answerListView.setSelection(this.activity.annotations.size() - 1);
            this.activity.updateAddVoiceState();
        }
    }
}
