/*
 * Click handler for an announcement's action button: it opens the announcement's URL through
 * ActivityHelper, then reports the dismissal to the activity along with the list the announcement
 * was shown with.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import android.view.View;

import com.torreto.lexue.teacher.model.AnnouncementModel;
import com.torreto.lexue.teacher.util.ActivityHelper;

import java.util.List;

class AnnouncementClickListener implements View.OnClickListener {
    final MainFragmentActivity mainActivity;
    private final List announcementList;
    private final AnnouncementModel announcement;

    AnnouncementClickListener(MainFragmentActivity mainActivity, AnnouncementModel announcement, List announcementList) {
        this.mainActivity = mainActivity;
        this.announcement = announcement;
        this.announcementList = announcementList;
    }

    @Override
    public void onClick(View view) {
        // The URL launch is requested before the dismissal callback runs, so the activity handles
        // the dismissal after the browser or target screen has been asked to open.
        ActivityHelper.openUrl(mainActivity, announcement.getUrl());
        mainActivity.onAnnouncementDismissed(announcement, announcementList);
    }
}
