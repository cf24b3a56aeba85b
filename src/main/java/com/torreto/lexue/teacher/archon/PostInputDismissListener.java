/*
 * When the comment panel closes, re-expands the sliding panel if scrollDelayed saved it as
 * expanded; controllers built without a sliding panel do nothing.
 */
package com.torreto.lexue.teacher.archon;

class PostInputDismissListener implements CommentPanel.OnCloseListener {

    final PostMenuController controller;

    PostInputDismissListener(PostMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onClosed() {
        if (controller.postActionListener != null
                && controller.postActionListener.getSavedExpanded()) {
            controller.postActionListener.expandAnimated();
        }
    }
}
