/*
 * Turns the three date wheels' positions into the activity's selected year, month and day once
 * scrolling stops. It then has the activity rebuild the day wheel for that year and month.
 */
package com.torreto.lexue.teacher.activity.user;

import com.torreto.lexue.teacher.tools.wheelview.WheelChangedListener;
import com.torreto.lexue.teacher.tools.wheelview.WheelView;

class BirthdayWheelListener implements WheelChangedListener {
    final UserBirthdayActivity activity;

    BirthdayWheelListener(UserBirthdayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // The year index counts up from 1950, so index 0 gives 1950 and index 40 gives 1990. Month
        // and day indexes start at zero, hence the +1.
        activity.selectedYear = activity.yearWheel.getCurrentItem() + 1950;
        activity.selectedMonth = activity.monthWheel.getCurrentItem() + 1;
        activity.selectedDay = activity.dayWheel.getCurrentItem() + 1;
        activity.updateDayWheel(activity.selectedYear, activity.selectedMonth);
        System.out.println(activity.selectedYear + "---------------" + activity.selectedMonth + "-------------" + activity.selectedDay);
    }


}
