/*
 * Opens CircleUserCardActivity for the album's user and class when the header avatar is tapped. It
 * reaches the activity through the empty-list listener that created it. The Parcelable cast
 * selects the putExtra overload for parcelables.
 */
package com.torreto.lexue.teacher.activity.circle;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

class CircleUserAlbumCardClickListener implements View.OnClickListener {

    final CircleUserAlbumLoadMoreListener owner;

    CircleUserAlbumCardClickListener(CircleUserAlbumLoadMoreListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.startActivity(new Intent(owner.activity, CircleUserCardActivity.class)
                .putExtra(CircleUserCardActivity.EXTRA_USER, (Parcelable) owner.activity.user)
                .putExtra(CircleUserCardActivity.EXTRA_CLASS_ID, owner.activity.classId));
    }
}
