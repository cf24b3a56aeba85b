/*
 * Runnable that AnnotationListCallback starts on a new thread to download one annotation's voice
 * file into VOICE_DIR under the given file name.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.model.Annotation;
import com.torreto.lexue.teacher.tools.FileDownloader;

class VoiceDownloadTask implements Runnable {
    final AnnotationListCallback outer;
    private final Annotation annotation;
    private final String fileName;

    VoiceDownloadTask(AnnotationListCallback annotationListCallback, Annotation annotation,
            String fileName) {
        outer = annotationListCallback;
        this.annotation = annotation;
        this.fileName = fileName;
    }

    /**
     * Nothing is reported when the download ends; the annotation already points at the local path.
     */
    public void run() {
        FileDownloader.downloadFile(annotation.getVoice().getUrl(), HomeworkQuestionViewActivity.VOICE_DIR,
                fileName);
    }
}
