/*
 * Requests more album posts each time a pull-to-refresh finishes, through the activity's loadAlbum
 * and its current item count.
 */
package com.torreto.lexue.teacher.activity.circle;

import com.torreto.lexue.teacher.archon.PullRefreshHelper;

class CircleUserAlbumRefreshListener implements PullRefreshHelper.RefreshFinishListener {

    final CircleUserAlbumActivity activity;

    CircleUserAlbumRefreshListener(CircleUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshFinished() {
        activity.loadAlbum();
    }
}
