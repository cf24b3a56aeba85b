/*
 * Starts a chat with the user shown on the card. It caches that user in ChatHelper, then opens the
 * chat detail for the user's id and the card's class id.
 */
package com.torreto.lexue.teacher.activity.circle;

import android.view.View;

import com.torreto.lexue.teacher.activity.chat.ChatDetailActivity;
import com.torreto.lexue.teacher.module.ChatHelper;

class UserCardChatClickListener implements View.OnClickListener {

    final CircleUserCardActivity activity;

    UserCardChatClickListener(CircleUserCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Caching comes first, so the user is stored before the chat screen is created.
        ChatHelper.cacheUser(activity.user);

        ChatDetailActivity.createChat(activity, activity.user.getId(), activity.classId);
    }

}
