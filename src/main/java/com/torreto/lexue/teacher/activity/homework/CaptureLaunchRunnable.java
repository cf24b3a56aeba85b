package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.util.ActivityHelper;

/**
 * Opens the album with request code 3001. The result comes back to the activity under that code.
 */
class CaptureLaunchRunnable implements Runnable {
    final ImageSourceCallback imageSourceCallback;

    CaptureLaunchRunnable(ImageSourceCallback callback) {
        this.imageSourceCallback = callback;
    }

    @Override
    public void run() {
        ActivityHelper.openAlbum(imageSourceCallback.questionActivity,
                3001);
    }
}
