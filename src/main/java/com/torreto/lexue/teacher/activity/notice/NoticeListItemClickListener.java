/*
 * Sends a tapped entry of the notice list to the matching detail screen by type. It passes the
 * entry's id as EXTRA_ID and waits for a result.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.content.Intent;

import com.torreto.lexue.teacher.adapter.NoticeAdapter;
import com.torreto.lexue.teacher.model.NoticeModel;

class NoticeListItemClickListener implements NoticeAdapter.NoticeClickListener {
    final NoticeListActivity activity;

    NoticeListItemClickListener(NoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoticeClicked(NoticeModel data) {
        // Type 0 opens the notice detail with request code 4001. Every other type is treated as a
        // vote and uses VoteDetailActivity.VOTE_REQUEST_CODE, which is 4003.
        if(data.getType()==0){
            activity.startActivityForResult(new Intent(activity, NoticeDetailActivity.class).putExtra("EXTRA_ID", data.getId()), 4001);
        }
        else {
            activity.startActivityForResult(new Intent(activity, VoteDetailActivity.class).putExtra("EXTRA_ID", data.getId()), VoteDetailActivity.VOTE_REQUEST_CODE);
        }
    }
}
