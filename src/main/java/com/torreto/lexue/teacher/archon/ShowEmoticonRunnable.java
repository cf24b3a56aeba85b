/*
 * Posted by toggleEmoticonMode after it hides the keyboard; HIDE_DELAY_MS later it switches the
 * panel to the emoticon grid.
 */
package com.torreto.lexue.teacher.archon;

/**
 * 显示表情行为
 */
class ShowEmoticonRunnable implements Runnable {

    final CommentPanel panel;

    /**
     * 构造一个显示表情行为
     * 
     * @param panel
     *            评论框封装对象
     */
    ShowEmoticonRunnable(CommentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.showEmoticons();
    }

}
