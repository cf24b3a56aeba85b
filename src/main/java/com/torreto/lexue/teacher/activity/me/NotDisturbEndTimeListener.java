/*
 * Writes the chosen end time into endTimeTv as the hour, a full-width colon, and a two-digit
 * minute. The hour is not padded, so 7:05 shows as 7：05 and 14:30 as 14：30.
 */
package com.torreto.lexue.teacher.activity.me;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class NotDisturbEndTimeListener implements TimePickerDialog
        .OnTimeSetListener {

    final NotDisturbClickListener outer;

    NotDisturbEndTimeListener(NotDisturbClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        if (minute < 10) {
            // The separate 0 is appended as text, giving the leading zero for minutes under 10.
            outer.activity.endTimeTv.setText(hourOfDay + "：" + 0 + minute);
        } else {
            outer.activity.endTimeTv.setText(hourOfDay + "：" + minute);
        }
    }
}
