package com.torreto.lexue.teacher.activity.user;

import android.view.View;


class AgreeItemClickListener implements View.OnClickListener {
    final UserMemberManageAddActivity.ApplyListAdapter adapter;
    private final int position;

    AgreeItemClickListener(UserMemberManageAddActivity.ApplyListAdapter adapter, int i) {
        this.adapter = adapter;
        position = i;
    }

    public void onClick(View view)
    {
        // The view tag holds the row position it was bound to
        if (((String)view.getTag()).equals((new StringBuilder(String.valueOf(position))).toString()))
        {
            // The action runs only when the tag matches this listener's position. A view tagged
            // "3" against position 2 does nothing.
            System.out.println((new StringBuilder("----申请id---------")).append(adapter.items.get(position).getId()).toString());
            // messageEdit is set before agreeUser, so callbacks reading it see this
            // applicant's name.
            adapter.activity.messageEdit = adapter.items.get(position).getUser().getRealName();
            adapter.activity.agreeUser(adapter.items.get(position).getId());
        }
    }
}
