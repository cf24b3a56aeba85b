/*
 * Launches the camera with request code 3002 and keeps the string that openCamera returns, parsed
 * as a Uri, in the question activity's photoUri field.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.net.Uri;

import com.torreto.lexue.teacher.util.ActivityHelper;

class CameraUriRunnable implements Runnable {
    final ImageSourceCallback imageSourceCallback;

    CameraUriRunnable(ImageSourceCallback callback) {
        this.imageSourceCallback = callback;
    }

    @Override
    public void run() {
        String photoUri = ActivityHelper.openCamera(imageSourceCallback.questionActivity,
                3002);
        imageSourceCallback.questionActivity.photoUri = Uri.parse(photoUri);
    }
}
