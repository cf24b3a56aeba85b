package com.torreto.lexue.teacher.activity.user;

import android.view.View;


class AgreeButtonClickListener implements View.OnClickListener {
    final UserMemberManageAddActivity.ApplyListAdapter adapter;
    private final int position;

    AgreeButtonClickListener(UserMemberManageAddActivity.ApplyListAdapter adapter, int i) {
        this.adapter = adapter;
        position = i;
    }

    public void onClick(View view)
    {
        int i = adapter.items.get(position).getId();
        adapter.activity.messageEdit = adapter.items.get(position).getUser().getRealName();
        // Sets messageEdit before opening result dialog 2 with the application id, so later
        // callbacks name the right applicant.
        adapter.showResultDialog(2, i, adapter.activity.messageEdit);
    }
}
