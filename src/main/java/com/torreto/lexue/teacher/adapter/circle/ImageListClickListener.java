/*
 * Reports a tap on a post's image view to the ImageClickCallback, with the post's image list and
 * position.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.view.View;

import com.torreto.lexue.teacher.adapter.TopicPostAdapter;

import java.util.List;

class ImageListClickListener implements View.OnClickListener {
    private final TopicPostAdapter.ImageClickCallback callback;
    private final List images;
    private final int position;
    final CirclePostItem owner;

    ImageListClickListener(CirclePostItem owner, TopicPostAdapter.ImageClickCallback callback, List images, int position) {
        this.owner = owner;
        this.callback = callback;
        this.images = images;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.callback != null) {
            // The image index is always 0 here, whereas ImageListItemClickListener passes the
            // index of the tapped grid cell.
            this.callback.onImagesClick(v, this.images, this.position, 0);
        }
    }
}
