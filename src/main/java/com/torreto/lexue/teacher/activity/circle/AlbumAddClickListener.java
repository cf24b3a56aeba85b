/*
 * Click handler that scrolls the album list back to the top, but only when the activity's adapter
 * exists and holds at least one item.
 */
package com.torreto.lexue.teacher.activity.circle;

import android.view.View;

class AlbumAddClickListener implements View.OnClickListener {

    final CircleMyAlbumActivity activity;

    AlbumAddClickListener(CircleMyAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (null != activity.adapter && activity.adapter.size() > 0) {
            activity.listHelper.getRefreshableView().scrollToTop();
        }
    }
}
