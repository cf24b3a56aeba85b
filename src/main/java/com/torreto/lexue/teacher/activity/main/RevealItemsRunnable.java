/*
 * Steps the reveal sequence: each run makes the item at animIndex visible, slides it up from
 * BUTTON_LAYOUT_HEIGHT to 0 over 200 ms with a slight overshoot, and advances animIndex.
 */
package com.torreto.lexue.teacher.activity.main;

import android.os.Handler;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.torreto.lexue.teacher.util.ViewUtils;

class RevealItemsRunnable implements Runnable {

    final MainMenuActivity activity;

    RevealItemsRunnable(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.menuItems.get(activity.animIndex).setVisibility(View.VISIBLE);
        ViewUtils.animateTranslation(activity.menuItems.get(activity.animIndex), MainMenuActivity.BUTTON_LAYOUT_HEIGHT, 0,
                200, false, new OvershootInterpolator(1.1f), null);
        activity.animIndex++;
        // Further items follow 50 ms apart. After the last, EnableMenuRunnable waits 200 ms (one
        // slide length), so five items start at 50 to 250 ms and the menu enables near 450 ms.
        if (activity.animIndex < activity.menuItems.size()) {
            activity.handler.postDelayed(activity.animationRunnable, 50);
        } else {
            new Handler().postDelayed(new EnableMenuRunnable(this), 200);
        }
    }
}
