/*
 * Shows the like and comment popup of NoticeActivity anchored to the clicked view, setting the
 * popup's animation style just before each display.
 */
package com.torreto.lexue.teacher.activity.find;

import android.view.View;

import com.torreto.lexue.teacher.R;

class NoticeShareClickListener implements View.OnClickListener {

    final NoticeActivity activity;

    public NoticeShareClickListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sharePopup.setAnimationStyle(R.style.cricleBottomAnimation);
        activity.sharePopup.showAt(v);
    }
}
