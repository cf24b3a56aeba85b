/*
 * Callback a WheelView calls when a drag starts and when it ends.
 */
package com.torreto.lexue.teacher.tools.wheelview;

/**
 * Told when the user starts and stops scrolling a wheel.
 */
public interface WheelChangedListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
