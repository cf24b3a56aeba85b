/*
 * Delayed step of a like tap: fades the bar out once the like icon's 250 ms scale animation has
 * had time to run.
 */
package com.torreto.lexue.teacher.archon;

/**
 * 隐藏按钮行为
 */
class HideBarRunnable implements Runnable {

    final LikeClickListener likeClick;

    /**
     * 构造一个隐藏按钮
     * 
     * @param likeClick
     *            点赞点击事件监听器
     */
    HideBarRunnable(LikeClickListener likeClick) {
        this.likeClick = likeClick;
    }

    @Override
    public void run() {
        likeClick.bar.hideAnimated();
    }

}
