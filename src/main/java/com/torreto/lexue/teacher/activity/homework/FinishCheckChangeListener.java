/*
 * Serves both option check boxes on the finish screen and tells them apart by view id. Timed send
 * stores its state in activity.hasFlag: checking it opens a date-time picker that writes into
 * timedSendCheck, and unchecking it clears titleText and restores the "不定时" hint. For the time
 * limit, checking it opens the duration dialog, and unchecking it clears remarkText and restores
 * the "不限时" hint.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.widget.CompoundButton;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.tools.TimePickerHelper;

class FinishCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final HomeWorkManualFinishctivity activity;

    FinishCheckChangeListener(HomeWorkManualFinishctivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.checkFinishTimedSend:
                // FinishSubmitClickListener reads hasFlag to decide whether the label text becomes
                // the title.
                activity.hasFlag = isChecked;
                if (isChecked) {
                    TimePickerHelper picker = new TimePickerHelper(activity, activity.currentTime, activity.timedSendCheck);
                    picker.showDateTimeDialog(activity.timedSendCheck, activity.currentTime);
                } else {
                    activity.titleText = "";
                    activity.timedSendCheck.setTextColor(
                            activity.getResources().getColor(R.color.edit_hint_color));
                    activity.timedSendCheck.setText("不定时");
                }
                break;
            case R.id.checkFinishNoLimitTime:
                if (isChecked) {
                    activity.showTimeDialog();
                } else {
                    activity.remarkText = "";
                    activity.noLimitTimeCheck.setTextColor(
                            activity.getResources().getColor(R.color.edit_hint_color));
                    activity.noLimitTimeCheck.setText("不限时");
                }
                break;
        }
    }
}
