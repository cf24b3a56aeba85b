/*
 * Posted by lockBriefly; it runs after LOCK_MS and clears the bar's locked flag so taps are
 * accepted again.
 */
package com.torreto.lexue.teacher.archon;

/**
 * 解锁操作
 */
class UnlockRunnable implements Runnable {

    final CirclePostBar bar;

    /**
     * 构造一个解锁操作
     * 
     * @param bar
     *            评论点赞栏封装对象
     */
    UnlockRunnable(CirclePostBar bar) {
        this.bar = bar;
    }

    @Override
    public void run() {
        bar.locked = false;
    }

}
