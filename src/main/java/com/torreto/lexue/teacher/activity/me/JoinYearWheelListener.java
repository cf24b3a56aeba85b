/*
 * Keeps the activity's startYear in step with the year wheel, updating it only when scrolling
 * stops.
 */
package com.torreto.lexue.teacher.activity.me;

import com.torreto.lexue.teacher.tools.wheelview.WheelChangedListener;
import com.torreto.lexue.teacher.tools.wheelview.WheelView;

class JoinYearWheelListener implements WheelChangedListener {
    final ClassSettingJoinYearActivity activity;

    JoinYearWheelListener(ClassSettingJoinYearActivity activity) {
        this.activity = activity;
    }

    public void onScrollingFinished(WheelView wheelView) {
        // Wheel items are offsets from 2010, so item 0 gives 2010 and item 5 gives 2015.
        activity.startYear = (2010 + activity.dayWheel.getCurrentItem());
    }

    public void onScrollingStarted(WheelView wheelView) {
    }
}
