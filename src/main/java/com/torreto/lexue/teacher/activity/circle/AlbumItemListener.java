/*
 * Reacts to taps on album posts and on the camera entry. A content tap opens the single-post
 * screen for the tapped post, and a camera tap opens post creation and expects a result back.
 */
package com.torreto.lexue.teacher.activity.circle;

import android.content.Intent;

import com.torreto.lexue.teacher.adapter.CirclePostAdapter;
import com.torreto.lexue.teacher.model.PostModel;

class AlbumItemListener implements CirclePostAdapter.CirclePostListener {

    final CircleMyAlbumActivity activity;

    AlbumItemListener(CircleMyAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContentClick(int position) {
        // The position is checked with the list helper first and a null post is skipped, so a tap
        // on a row without a post opens nothing.
        if (activity.listHelper.isItemAvailable(position)) {
            PostModel model = activity.adapter.getPost(position);
            if (null != model) {
                activity.startActivity(new Intent(activity, CirclePostSingleActivity.class).putExtra("EXTRA_ID", model.getId()));
            }
        }
    }

    @Override
    public void onCameraClick() {
        // Source 1 goes to the create screen as an extra, and 2001 is the request code that comes
        // back with its result.
        activity.startActivityForResult(
                new Intent(activity, CirclePostCreateActivity.class).putExtra("EXTRA_SOURCE", 1),
                2001);
    }

}
