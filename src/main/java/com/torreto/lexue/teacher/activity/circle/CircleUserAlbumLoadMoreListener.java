/*
 * When the album list is empty and the user is known, puts the user in the adapter header, makes
 * its avatar open the user card, and sets the title to the user's call. With no user it does
 * nothing.
 */
package com.torreto.lexue.teacher.activity.circle;

import com.torreto.lexue.teacher.archon.PullRefreshHelper;

class CircleUserAlbumLoadMoreListener implements PullRefreshHelper.EmptyListListener {

    final CircleUserAlbumActivity activity;

    CircleUserAlbumLoadMoreListener(CircleUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmptyList() {
        if (activity.user != null) {
            activity.adapter.setHeaderUser(activity.user);
            activity.adapter.setOnAvatarClickListener(new CircleUserAlbumCardClickListener(this));
            activity.setTranslucentStatus().setTitleText(activity.user.getCall());
        }
    }
}
