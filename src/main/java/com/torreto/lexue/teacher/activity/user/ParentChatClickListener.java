/*
 * Opens a chat with the parent in this row, in the session's current class. If the parent's id
 * equals the logged-in teacher's id, a toast says the card is the user's own.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.chat.ChatDetailActivity;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.module.ChatHelper;
import com.torreto.lexue.teacher.util.ToastUtils;

class ParentChatClickListener implements View.OnClickListener {
    private final int position;
    final UserPersonDetailActivity.ParentAdapter adapter;

    ParentChatClickListener(UserPersonDetailActivity.ParentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.parents.get(position).getId() != TeacherSession.getTeacher().getId()) {

            // Caches the full parent model with ChatHelper, then starts the chat with only the
            // parent id and TeacherSession's current class id.
            ChatHelper.cacheUser(adapter.parents.get(position));
            ChatDetailActivity.createChat(adapter.activity, adapter.parents.get(position).getId(), TeacherSession.getCurrentClassId());
        } else {
            ToastUtils.showToast(adapter.activity.getString(R.string.circle_user_card_is_me));
        }
    }
}
