/*
 * Handles taps on the like item. While unlocked it locks for 500 ms, scales the like icon from 1.0
 * to 1.75 over 250 ms and reports the position to the like listener at once; the bar fades out 250
 * ms later.
 */
package com.torreto.lexue.teacher.archon;

import android.os.Handler;
import android.view.View;

import com.torreto.lexue.teacher.util.ViewUtils;

/**
 * 点赞点击事件监听
 */
class LikeClickListener implements View.OnClickListener {

    final CirclePostBar bar;

    /**
     * 构造一个点赞监听
     * 
     * @param bar
     *            评论点赞栏封装对象
     */
    LikeClickListener(CirclePostBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        if (!bar.locked) {
            bar.lockBriefly();
            ViewUtils.animateScale(bar.likeIcon, 1.0F, 1.75F, 250, false);
            new Handler().postDelayed(new HideBarRunnable(this), 250L);
            if (bar.likeListener != null) {
                bar.likeListener.onLike(bar.position);
            }
        }
    }

}
