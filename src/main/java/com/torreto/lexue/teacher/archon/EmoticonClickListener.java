/*
 * Handles the emoticon button. With the grid hidden it enters emoticon mode through
 * toggleEmoticonMode; otherwise it hides the grid and focuses the input, which brings back the
 * soft keyboard.
 */
package com.torreto.lexue.teacher.archon;

import android.view.View;

/**
 * 表情点击事件监听
 */
class EmoticonClickListener implements View.OnClickListener {

    final CommentPanel panel;

    /**
     * 构造一个点击事件监听器
     * 
     * @param panel
     *            评论框封装对象
     */
    EmoticonClickListener(CommentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (!panel.isEmoticonShowing()) {
            panel.toggleEmoticonMode();
        } else {
            panel.showKeyboard();
            panel.focusInput();
        }
    }

}
