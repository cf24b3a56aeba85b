/*
 * Toggles the current user's like on a post from the bar. A liked post has its own like cancelled
 * by that like's id, and any other post gets a new like.
 */
package com.torreto.lexue.teacher.archon;

import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.model.PostModel;

class PostLikeListener implements CirclePostBar.OnLikeListener {

    final PostMenuController controller;

    PostLikeListener(PostMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onLike(int position) {
        PostModel post = (PostModel) controller.adapter.getModel(position);
        // The null check comes before the mode check, so a missing post returns without the
        // not-joined toast.
        if (post == null) return;
        if (!controller.isNormalMode()) return;
        if (post.isLiked()) {
            DataService.Circle.cancelPostLike(post.getOwnLike().getId(),
                    new PostLikeCallback(this, post));
        } else {
            DataService.Circle.likePost(post.getId(),
                    new PostLikeModelCallback(this, post));
        }
    }
}
