/*
 * Maps the popup's two buttons to image sources: confirm opens the camera through
 * CameraUriRunnable and cancel opens the album through CaptureLaunchRunnable, each posted 250 ms
 * later on a Handler bound to the current thread's Looper.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.os.Handler;

import com.torreto.lexue.teacher.activity.example.VoicePopup;

class ImageSourceCallback implements VoicePopup.PopupCallback {
    final HomeworkQuestionViewActivity questionActivity;

    ImageSourceCallback(HomeworkQuestionViewActivity activity) {
        this.questionActivity = activity;
    }

    @Override
    public void onConfirm() {
        new Handler().postDelayed(new CameraUriRunnable(this), 250);
    }

    @Override
    public void onCancel() {
        new Handler().postDelayed(new CaptureLaunchRunnable(this), 250);
    }
}
