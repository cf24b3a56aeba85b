/*
 * Press feedback for menu items: scales the touched view up to 1.15 over 100 ms on press, and back
 * to 1.0 when the touch ends, is cancelled or lands outside.
 */
package com.torreto.lexue.teacher.activity.main;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.torreto.lexue.teacher.util.ViewUtils;

class ScaleTouchListener implements View.OnTouchListener {

    final MainMenuActivity activity;

    ScaleTouchListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            // Enlarge the item while it is pressed
            case MotionEvent.ACTION_DOWN:
                ViewUtils.animateScale(v, 1.0f, 1.15f, 100, true);
                break;
            // Shrink it back when the touch ends
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                ViewUtils.animateScale(v, 1.15f, 1.0f, 100, true);
        }

        // Returns false so the view's own touch handling still runs and taps reach
        // MenuItemClickListener.
        return false;
    }

}
