/*
 * Glide target that posts the chat notification whether or not the avatar loads. On success the
 * bitmap is attached to the notification; on failure the notification has no picture. A missing
 * avatar therefore never suppresses the notification.
 */
package com.torreto.lexue.teacher.module;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

class AvatarTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

    final AvatarLoader loader;
    private final StringBuilder builder;
    private final int unreadCount;
    private final Intent intent;

    AvatarTarget(AvatarLoader loader, StringBuilder builder, int unreadCount, Intent intent) {
        this.loader = loader;
        this.builder = builder;
        this.unreadCount = unreadCount;
        this.intent = intent;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
        ChatHelper.postNotification(builder.toString(), resource, unreadCount, intent);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        // A null avatar here means the notification is shown without a picture.
        ChatHelper.postNotification(builder.toString(), null, unreadCount, intent);
    }
}
