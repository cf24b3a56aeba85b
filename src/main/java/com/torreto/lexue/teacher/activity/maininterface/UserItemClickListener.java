/*
 * Resolves the tapped row to a user and acts on that user's type. A non-empty filter result
 * supplies the user; otherwise it comes from the full list. Type 0 opens a chat in the current
 * class unless the entry is the teacher, type 2 opens the person detail screen with request code
 * 1000, and other types do nothing.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.chat.ChatDetailActivity;
import com.torreto.lexue.teacher.activity.user.UserPersonDetailActivity;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.UserModel;
import com.torreto.lexue.teacher.module.ChatHelper;
import com.torreto.lexue.teacher.util.ToastUtils;

/**
 * 通讯录点击监听器
 */
class UserItemClickListener implements AdapterView.OnItemClickListener {
    final AddressListFragment adapter;

    UserItemClickListener(AddressListFragment adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserModel user;

        // The position indexes whichever list is displayed; a non-empty filteredUsers is taken to
        // be the list shown.
        if (adapter.filteredUsers != null && adapter.filteredUsers.size() > 0) {
            user = adapter.filteredUsers.get(position);
        } else {
            user = adapter.allUsers.get(position);
        }

        if (user.getType() == 0) {
            // Tapping one's own entry only shows a toast.
            if (user.getId() == TeacherSession.getTeacher().getId()) {
                ToastUtils.showToast(adapter.getString(R.string.circle_user_card_is_me));
            } else {
                // The user is cached before the chat screen opens.
                ChatHelper.cacheUser(user);
                ChatDetailActivity.createChat(adapter.getActivity(), user.getId(), TeacherSession.getCurrentClassId());
            }

        } else if (user.getType() == 2) {
            Intent i = new Intent(adapter.getActivity(), UserPersonDetailActivity.class);
            i.putExtra("userid", user.getId());
            i.putExtra("type", user.getType());
            adapter.startActivityForResult(i, 1000);
        }

    }
}
