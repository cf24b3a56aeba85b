/*
 * Steps the hide sequence: each run decrements the shared animIndex and slides that item down by
 * BUTTON_LAYOUT_HEIGHT over 66 ms. Because animIndex starts at the item count, five items go 4, 3,
 * 2, 1, 0. Each step re-posts about 16 ms later until index 0, then finishes the activity one
 * slide length later.
 */
package com.torreto.lexue.teacher.activity.main;

import android.os.Handler;
import android.view.animation.LinearInterpolator;

import com.torreto.lexue.teacher.util.ViewUtils;

class HideItemsRunnable implements Runnable {

    final MainMenuActivity activity;

    HideItemsRunnable(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.animIndex--;
        ViewUtils.animateTranslation(activity.menuItems.get(activity.animIndex), 0, MainMenuActivity.BUTTON_LAYOUT_HEIGHT,
                66, true, new LinearInterpolator(), null);
        if (activity.animIndex > 0) {
            activity.handler.postDelayed(activity.animationRunnable, 1000 / 60);
        } else {
            new Handler().postDelayed(new FinishTransitionRunnable(this), 66);
        }
    }
}
