/*
 * Watches the close toggle on NoticeActivity and sends a close request for the activity's noticeId
 * when the toggle turns off; turning it on sends nothing.
 */
package com.torreto.lexue.teacher.activity.find;

import android.widget.CompoundButton;

import com.torreto.lexue.teacher.api.DataService;

class NoticeCloseListener implements CompoundButton.OnCheckedChangeListener {

    final NoticeActivity activity;

    public NoticeCloseListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every change to unchecked sends a new request with a new callback, including repeated
        // toggles.
        if (!isChecked) {
            DataService.Notice.closeNotice(activity.noticeId, new NoticeCloseCallback(this));
        }

    }
}
