/*
 * Each time the pull-to-refresh helper reports a finished refresh, asks the album activity to load
 * its album again.
 */
package com.torreto.lexue.teacher.activity.circle;

import com.torreto.lexue.teacher.archon.PullRefreshHelper;

class AlbumRefreshCallback implements PullRefreshHelper.RefreshFinishListener {

    final CircleMyAlbumActivity activity;

    AlbumRefreshCallback(CircleMyAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshFinished() {
        activity.loadAlbum();
    }

}
