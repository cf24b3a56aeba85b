/*
 * Writes the chosen start time into startTimeTv as the hour, a full-width colon, and a two-digit
 * minute. The hour is not padded, so 9:03 shows as 9：03 and 21:45 as 21：45.
 */
package com.torreto.lexue.teacher.activity.me;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class NotDisturbStartTimeListener implements TimePickerDialog
        .OnTimeSetListener {

    final NotDisturbClickListener outer;

    NotDisturbStartTimeListener(NotDisturbClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        if (minute < 10) {
            // The separate 0 is appended as text, giving the leading zero for minutes under 10.
            outer.activity.startTimeTv.setText(hourOfDay + "：" + 0 + minute);
        } else {
            outer.activity.startTimeTv.setText(hourOfDay + "：" + minute);
        }
    }
}
