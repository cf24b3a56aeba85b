/*
 * Runnable that starts a Glide bitmap load of a chat user's avatar and passes the prepared
 * notification text, unread total and tap intent to AvatarTarget, which posts the notification
 * once the load ends.
 */
package com.torreto.lexue.teacher.module;

import com.bumptech.glide.Glide;
import android.content.Intent;

import com.hyphenate.easeui.domain.EaseUser;
import com.torreto.lexue.teacher.application.LeXue;

class AvatarLoader implements Runnable {

    private final EaseUser user;
    private final StringBuilder builder;
    private final int unreadCount;
    private final Intent intent;

    AvatarLoader(EaseUser user, StringBuilder builder, int unreadCount, Intent intent) {
        this.user = user;
        this.builder = builder;
        this.unreadCount = unreadCount;
        this.intent = intent;
    }

    @Override
    public void run() {
        // Uses the application context, so the load is not bound to any activity's lifecycle.
        Glide.with(LeXue.getAppContext()).load(user.getAvatar()).asBitmap().into(new AvatarTarget(this, builder, unreadCount, intent));
    }
}
