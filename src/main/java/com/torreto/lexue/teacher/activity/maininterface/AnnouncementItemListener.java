/*
 * Click handler that dismisses an announcement without opening its URL. It passes the same
 * announcement and list to onAnnouncementDismissed as AnnouncementClickListener does, and differs
 * only in skipping ActivityHelper.openUrl.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import android.view.View;

import com.torreto.lexue.teacher.model.AnnouncementModel;

import java.util.List;

class AnnouncementItemListener implements View.OnClickListener {
    private final AnnouncementModel announcement;
    private final List announcementList;
    final MainFragmentActivity mainActivity;

    AnnouncementItemListener(MainFragmentActivity mainActivity, AnnouncementModel announcement, List announcementList) {
        this.mainActivity = mainActivity;
        this.announcement = announcement;
        this.announcementList = announcementList;
    }

    @Override
    public void onClick(View v) {
        mainActivity.onAnnouncementDismissed(announcement, announcementList);
    }
}
