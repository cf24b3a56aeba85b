/*
 * Handles taps on the bar's comment item. It ignores them while locked; otherwise it locks, fades
 * the bar out and, if a comment listener is set, opens comment input 250 ms later through
 * CommentOpenRunnable.
 */
package com.torreto.lexue.teacher.archon;

import android.os.Handler;
import android.view.View;

/**
 * 评论点击事件监听
 */
class CommentClickListener implements View.OnClickListener {

    final CirclePostBar bar;

    /**
     * 构造一个评论点击监听器
     * 
     * @param bar
     *            评论点赞栏封装对象
     */
    CommentClickListener(CirclePostBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        if (!bar.locked) {
            bar.lockBriefly();
            bar.hideAnimated();
            if (bar.commentListener != null) {
                new Handler().postDelayed(new CommentOpenRunnable(this), 250L);
            }
        }
    }

}
