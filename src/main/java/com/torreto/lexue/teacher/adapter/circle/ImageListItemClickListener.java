/*
 * Item listener for a post's image grid. A tap on any cell reports the tapped view, the post's
 * whole image list, the post position and the cell's index to the ImageClickCallback. Nothing
 * happens without a callback.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.teacher.adapter.TopicPostAdapter;

import java.util.List;

class ImageListItemClickListener implements AdapterView.OnItemClickListener {
    private final TopicPostAdapter.ImageClickCallback callback;
    private final List images;
    private final int position;
    final CirclePostItem owner;

    ImageListItemClickListener(CirclePostItem owner, TopicPostAdapter.ImageClickCallback callback, List images, int position) {
        this.owner = owner;
        this.callback = callback;
        this.images = images;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        if (this.callback != null) {
            this.callback.onImagesClick(view, this.images, this.position, index);
        }
    }
}
