/*
 * Adds two behaviours to ViewPager. At the start of each gesture it asks its parents not to
 * intercept the rest of the touch stream. A scrollEnabled flag, on by default, makes both touch
 * hooks decline every event while it is off, so swipes no longer change pages.
 */
package com.torreto.lexue.teacher.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager placed inside other scrolling views: while it is dragged, its parents do not take the
 * touch over. Swiping can be turned off.
 */
public class EmbedViewPager extends ViewPager {
    private boolean scrollEnabled = true;

    public EmbedViewPager(Context context) {
        super(context);
    }

    public EmbedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollEnabled) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Android clears this request at the end of every gesture, which is why it is sent
            // again on each ACTION_DOWN.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }
}
