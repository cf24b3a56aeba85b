/*
 * Handles the submit button: with a listener set and valid input, it passes the button, position,
 * rich-text content and replyId (0 for top-level) to the listener. With no listener set,
 * validation is skipped as well.
 */
package com.torreto.lexue.teacher.archon;

import android.view.View;

/**
 * 提交按钮点击监听
 */
class SubmitClickListener implements View.OnClickListener {

    final CommentPanel panel;

    /**
     * 构造一个提交点击监听器
     * 
     * @param panel
     *            评论框封装对象
     */
    SubmitClickListener(CommentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View button) {
        if (panel.submitListener != null && panel.validateInput()) {
            panel.submitListener.onSubmit(button, panel.position, panel.getContent(), panel.replyId);
        }
    }

}
