/*
 * Handles the bar button on a post item. It marks the item as selected, tells the like and comment
 * bar whether the post is already liked, and then shows or hides the bar at the tapped view.
 */
package com.torreto.lexue.teacher.archon;

import android.view.View;

import com.torreto.lexue.teacher.adapter.TopicPostAdapter;
import com.torreto.lexue.teacher.model.PostModel;

class PostItemLikeListener implements TopicPostAdapter.BarButtonCallback {

    final PostMenuController controller;

    PostItemLikeListener(PostMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onBarButtonClick(View view, int position) {
        controller.adapter.setSelectedIndex(position);
        PostModel post = (PostModel) controller.adapter.getModel(position);
        controller.gestureHelper.updateLikeState(position, post.isLiked());
        controller.gestureHelper.toggle(view);
    }
}
