/*
 * Connects the voice popup to the question screen: a finished recording starts a VoiceUploadTask,
 * and submit checks the activity's annotation list and sends its ids as one comma-separated string
 * through saveAnnotations.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.activity.example.VoicePopup;
import com.torreto.lexue.teacher.model.Annotation;
import com.torreto.lexue.teacher.util.ToastUtils;

class AnnotationSubmitListener implements VoicePopup.RecordListener {
    final HomeworkQuestionViewActivity questionActivity;

    AnnotationSubmitListener(HomeworkQuestionViewActivity activity) {
        this.questionActivity = activity;
    }

    @Override
    public void onRecordFinished(float voiceDuration, String voicePath, String annotationStr) {
        // Logs the duration next to its truncated int value, e.g. 3.7 prints as 3.
        System.out.println("---------float:" + voiceDuration + "----------int:" + (int) voiceDuration);
        new VoiceUploadTask(this, voicePath, voiceDuration, annotationStr).execute();
    }

    @Override
    public void onSubmit() {
        // More than five annotations are rejected with a toast; exactly five still passes to the
        // next branch.
        if (questionActivity.annotations != null && questionActivity.annotations.size() > 5) {
            ToastUtils.showToast("只可以发送5条讲解");
        } else if (questionActivity.annotations != null && questionActivity.annotations.size() > 0) {

            StringBuffer sb = new StringBuffer();
            for (Annotation annotation : questionActivity.annotations) {
                sb.append(annotation.getId() + ",");
            }

            // Each id is followed by a comma, so the last character is dropped: ids 12 and 15 give
            // "12,15," and then "12,15"; trim() does not remove the comma.
            String annotationStr = sb.toString().trim();
            annotationStr = annotationStr.substring(0, annotationStr.length() - 1);
            System.out.println("---annotationStr:" + annotationStr);
            questionActivity.saveAnnotations(questionActivity.homeworkId,
                    questionActivity.questionId, annotationStr,
                    questionActivity.isSending);
        } else {
            ToastUtils.showToast("题目讲解不能为空！");
        }
    }
}
