/*
 * Delayed close notice that CommentPanel posts when the keyboard is still up at close; it only
 * calls notifyClosed.
 */
package com.torreto.lexue.teacher.archon;

/**
 * 通知关闭行为
 */
class NotifyClosedRunnable implements Runnable {

    final CommentPanel panel;

    /**
     * 构造一个通知关闭行为
     * 
     * @param panel
     *            评论框封装对象
     */
    NotifyClosedRunnable(CommentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.notifyClosed();
    }

}
