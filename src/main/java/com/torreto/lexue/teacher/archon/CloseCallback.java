/*
 * Animation-end callback for CommentPanel's animated close: once the animation finishes it clears
 * emoticonPending and sends the close notice to the listener.
 */
package com.torreto.lexue.teacher.archon;

import com.torreto.lexue.teacher.util.ViewUtils;

/**
 * 评论框关闭回调
 */
class CloseCallback implements ViewUtils.AnimationListener {

    final CommentPanel panel;

    /**
     * 构造一个关闭回调
     * 
     * @param panel
     *            评论框封装对象
     */
    CloseCallback(CommentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationEnd() {
        panel.emoticonPending = false;
        panel.notifyClosed();
    }

}
