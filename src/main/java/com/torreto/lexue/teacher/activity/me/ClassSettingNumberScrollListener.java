/*
 * Keeps activity.selectedNumber in step with the wheel once scrolling stops, turning the
 * zero-based item into a one-based number: item 0 gives 1, item 4 gives 5. The start of a scroll
 * is ignored.
 */
package com.torreto.lexue.teacher.activity.me;

import com.torreto.lexue.teacher.tools.wheelview.WheelChangedListener;
import com.torreto.lexue.teacher.tools.wheelview.WheelView;

class ClassSettingNumberScrollListener implements WheelChangedListener {

    final ClassSettingClassNumberActivity activity;

    ClassSettingNumberScrollListener(ClassSettingClassNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        activity.selectedNumber = activity.dayWheel.getCurrentItem() + 1;
    }
}
