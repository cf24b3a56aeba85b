/*
 * Scrolls the album list back to the top when the navigation bar is tapped, but only if the
 * adapter exists and holds at least one item.
 */
package com.torreto.lexue.teacher.activity.circle;

import android.view.View;

class CircleUserAlbumNavClickListener implements View.OnClickListener {

    final CircleUserAlbumActivity activity;

    CircleUserAlbumNavClickListener(CircleUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.adapter != null && activity.adapter.size() > 0) {
            activity.listHelper.getRefreshableView().scrollToTop();
        }
    }
}
