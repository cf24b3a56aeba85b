/*
 * Answers taps on post items. A tap opens the single-post screen for that post's id, a long press
 * toggles the copy popup for the post, and a long press on a tag opens the link screen in default
 * mode for a link built from the tag name. A plain tag tap does nothing. Screens are started
 * through the controller, so a fragment host is used when there is one.
 */
package com.torreto.lexue.teacher.archon;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.teacher.activity.circle.CircleLinkActivity;
import com.torreto.lexue.teacher.activity.circle.CirclePostSingleActivity;
import com.torreto.lexue.teacher.adapter.TopicPostAdapter;
import com.torreto.lexue.teacher.model.LinkModel;
import com.torreto.lexue.teacher.model.PostModel;

class PostItemClickListener implements TopicPostAdapter.TopicCallback{

    final PostMenuController controller;

    PostItemClickListener(PostMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onTopicItemClick(View view, int index) {
        PostModel model = (PostModel) controller.adapter.getModel(index);
        Intent intent = new Intent(controller.getActivity(), CirclePostSingleActivity.class)
                .putExtra("EXTRA_ID", model.getId());
        controller.launch(intent);
    }

    @Override
    public void onTopicItemLongClick(View view, int index) {
        // The model and index are stored in the popup, where the copy action reads them later.
        controller.toggleCopyPopup(view, controller.adapter.getModel(index), index);
    }

    @Override
    public void onTopicTagClick(String name) {

    }

    @Override
    public void onTopicTagLongClick(String name) {
        Intent intent = new Intent(controller.getActivity(), CircleLinkActivity.class)
                .putExtra("EXTRA_MODEL", new LinkModel(name)).putExtra("EXTRA_MODE", CircleLinkActivity.MODE_DEFAULT);
        controller.launch(intent);
    }
}
