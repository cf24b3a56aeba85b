/*
 * Routes taps on the do-not-disturb screen. The toggle shows or hides the start and end time rows.
 * Each time row opens a 24-hour TimePickerDialog whose chosen time is written into the matching
 * text view by NotDisturbStartTimeListener or NotDisturbEndTimeListener. Both pickers start at
 * activity.hour and activity.minute, and their cancel buttons use listeners that do nothing, so
 * cancelling simply closes the picker.
 */
package com.torreto.lexue.teacher.activity.me;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import com.torreto.lexue.teacher.R;

class NotDisturbClickListener implements View.OnClickListener {

    final NotDisturbActivity activity;

    NotDisturbClickListener(NotDisturbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.notDisturbToggleBtn:
                // A toggle button has already flipped its state by the time onClick runs, so the
                // rows follow the new value.
                boolean isChecked = activity.notDisturbToggle.isChecked();
                if (isChecked) {
                    activity.endTimeLayout.setVisibility(View.VISIBLE);
                    activity.startTimeLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.endTimeLayout.setVisibility(View.GONE);
                    activity.startTimeLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.notDisturbStartTime:
                // The final true selects 24-hour mode, so hours come back as 0 to 23.
                final TimePickerDialog dialog = new TimePickerDialog(activity
                        , new NotDisturbStartTimeListener(this), activity.hour, activity.minute, true);
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                        activity.getString(R.string.cancel)
                        , new NotDisturbStartCancelListener(this));
                dialog.show();
                break;

            case R.id.notDisturbEndTime:
                // This picker opens at the same activity.hour and activity.minute as the start
                // picker, not at the end time already shown.
                final TimePickerDialog endTimeDialog = new TimePickerDialog(activity
                        , new NotDisturbEndTimeListener(this), activity.hour, activity.minute, true);
                endTimeDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                        activity.getString(R.string.cancel)
                        , new NotDisturbEndCancelListener(this));
                endTimeDialog.show();

                break;
        }
    }
}
