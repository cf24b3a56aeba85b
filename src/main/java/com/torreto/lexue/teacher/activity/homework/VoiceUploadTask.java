/*
 * Uploads a recorded voice file off the main thread and then hands the outcome to the question
 * activity: doInBackground calls FileCopyUtils.upload with the file path, and onPostExecute, on
 * the main thread, passes the returned URL with the duration, path and annotation ids to
 * uploadVoice.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.os.AsyncTask;

import com.torreto.lexue.teacher.util.FileCopyUtils;

class VoiceUploadTask extends AsyncTask<Void, Void, String> {
    final AnnotationSubmitListener submitListener;

    private final String voicePath;
    private final float voiceDuration;
    private final String annotationIds;

    /**
     * All fields are final, so one task serves one upload, and an AsyncTask instance can be
     * executed only once.
     */
    VoiceUploadTask(AnnotationSubmitListener l, String path, float voiceDur, String annotations) {
        submitListener = l;
        voicePath = path;
        voiceDuration = voiceDur;
        annotationIds = annotations;
    }

    @Override
    protected String doInBackground(Void...params) {
        return uploadVoice(params);
    }

    @Override
    protected void onPostExecute(String result) {
        onUploadFinished(result);
    }

    protected String uploadVoice(Void...params) {
        return FileCopyUtils.upload(voicePath);
    }

    protected void onUploadFinished(String voiceUrl) {
        submitListener.questionActivity.uploadVoice(
                voiceUrl, voiceDuration, voicePath, annotationIds);
    }
}
