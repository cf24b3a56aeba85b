/*
 * Forwards TopicPostAdapter's own-item click to PostMenuController.toggleDeletePopup with the
 * tapped row view, that row's model and its position.
 */
package com.torreto.lexue.teacher.archon;

import android.view.View;

import com.torreto.lexue.teacher.adapter.TopicPostAdapter;

class PostItemClickHandler implements TopicPostAdapter.OwnClickCallback {
  final PostMenuController controller;

  PostItemClickHandler(PostMenuController controller) {
    this.controller = controller;
  }

  @Override
  public void onOwnClick(View itemView, int position) {
    controller.toggleDeletePopup(itemView, controller.adapter.getModel(position), position);
  }
}
