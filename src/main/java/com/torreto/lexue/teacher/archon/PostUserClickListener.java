/*
 * Opens the album of a post's author when the adapter reports a user click, but only in normal
 * mode; openUserAlbum then chooses between the teacher's own album and another user's.
 */
package com.torreto.lexue.teacher.archon;

import android.view.View;

import com.torreto.lexue.teacher.adapter.TopicPostAdapter;
import com.torreto.lexue.teacher.model.PostModel;

class PostUserClickListener implements TopicPostAdapter.UserClickCallback {
    final PostMenuController controller;

    PostUserClickListener(PostMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onUserClick(View view, int position) {
        if (controller.isNormalMode()) {
            PostModel post = (PostModel) controller.adapter.getModel(position);
            controller.openUserAlbum(post.getUser());
        }
    }
}
