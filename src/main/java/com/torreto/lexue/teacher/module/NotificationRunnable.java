/*
 * Carries prepared notification values onto the main thread and hands them to NotificationHelper;
 * the bitmap is null when the avatar failed to load.
 */
package com.torreto.lexue.teacher.module;

import android.content.Intent;
import android.graphics.Bitmap;

import com.torreto.lexue.teacher.util.NotificationHelper;

class NotificationRunnable implements Runnable {

    private final String text;
    private final Bitmap bitmap;
    private final int unreadCount;
    private final Intent intent;

    NotificationRunnable(String text, Bitmap bitmap, int unreadCount, Intent intent) {
        this.text = text;
        this.bitmap = bitmap;
        this.unreadCount = unreadCount;
        this.intent = intent;
    }

    @Override
    public void run() {
        NotificationHelper.showChatNotification(text, bitmap, unreadCount, intent);
    }
}
