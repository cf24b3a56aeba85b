/*
 * Opens the single-post screen when an album post's content is tapped and leaves camera clicks
 * empty, since the activity calls setCameraEnabled(false). A position the list helper reports
 * unavailable, or one without a post, does nothing.
 */
package com.torreto.lexue.teacher.activity.circle;

import android.content.Intent;

import com.torreto.lexue.teacher.adapter.CirclePostAdapter;
import com.torreto.lexue.teacher.model.PostModel;

class CircleUserAlbumItemClickListener implements CirclePostAdapter.CirclePostListener {

    final CircleUserAlbumActivity activity;

    CircleUserAlbumItemClickListener(CircleUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraClick() {}

    @Override
    public void onContentClick(int position) {
        if (activity.listHelper.isItemAvailable(position)) {
            PostModel post = activity.adapter.getPost(position);
            if (post != null) {
                activity.startActivity(new Intent(activity, CirclePostSingleActivity.class)
                        .putExtra(CirclePostSingleActivity.EXTRA_ID, post.getId()));
            }
        }
    }
}
