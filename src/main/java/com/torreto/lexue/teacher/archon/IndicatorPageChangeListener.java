/*
 * Keeps ViewPagerIndicator's dots in step with the ViewPager. Selecting a page checks its dot and
 * informs the listener, and when scaling is on, scrolling widens or narrows the two dots on either
 * side of the gesture.
 */
package com.torreto.lexue.teacher.archon;

import android.support.v4.view.ViewPager;

class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener {
    final ViewPagerIndicator indicator;

    IndicatorPageChangeListener(ViewPagerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int pos) {
        indicator.selectIndicator(pos);
        if (indicator.listener != null)
            indicator.listener.onSelected(pos);
    }

    @Override
    public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
        if (indicator.scalable) {
            float prevScale;
            int prev;
            float nextScale;
            int next;
            // Comparing pos with the current page tells the swipe direction. For example, current
            // 2, pos 2 and offset 0.3 give dot 3 a factor of 0.3 and dot 2 a factor of 0.7. With
            // current 3 and pos 2, dot 2 gets 0.7 and dot 3 gets 0.3.
            if (indicator.getCurrentPosition() == pos) {
                prev = pos + 1;
                prevScale = positionOffset;
                next = pos;
                nextScale = 1 - positionOffset;
            } else {
                prev = pos;
                prevScale = 1 - positionOffset;
                next = pos + 1;
                nextScale = positionOffset;
            }
            indicator.updateScale(prev, prevScale);
            indicator.updateScale(next, nextScale);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
