/*
 * Opens a person detail page for the unread-list user at the tapped position.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.teacher.activity.user.UserPersonDetailActivity;
import com.torreto.lexue.teacher.model.UserModel;

class NoticeUserItemClickListener implements AdapterView.OnItemClickListener {
    final NoticeDetailActivity activity;

    NoticeUserItemClickListener(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i goes straight to unreadAdapter.itemAt and the item is cast to UserModel, so
        // that adapter must hold users.
        UserModel user = (UserModel) activity.unreadAdapter.itemAt(i);
        Intent intent = new Intent(activity, UserPersonDetailActivity.class);
        intent.putExtra("userid", user.getId());
        // The id is sent under the key userid, with type fixed at 2.
        intent.putExtra("type", 2);
        activity.startActivity(intent);
    }
}
