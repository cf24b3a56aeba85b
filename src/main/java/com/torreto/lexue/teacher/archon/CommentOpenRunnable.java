/*
 * Delayed step of a comment tap: calls the bar's comment listener with the bar's position as it
 * stands when this runs. It relies on CommentClickListener's null check made before posting.
 */
package com.torreto.lexue.teacher.archon;

/**
 * 评论打开行为
 */
class CommentOpenRunnable implements Runnable {

    final CommentClickListener commentClick;

    /**
     * 构造一个评论打开行为
     * 
     * @param commentClick
     *            评论点击事件监听器
     */
    CommentOpenRunnable(CommentClickListener commentClick) {
        this.commentClick = commentClick;
    }

    @Override
    public void run() {
        commentClick.bar.commentListener.onLike(commentClick.bar.position);
    }

}
