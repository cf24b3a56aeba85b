/*
 * One checked-change handler serves both option checkboxes and tells them apart by view id.
 * Checking timed-send opens a date-time picker that writes into that same checkbox. Checking the
 * time-limit box opens the minutes dialog. Unchecking either box restores its hint-coloured
 * default label and clears the stored value.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.widget.CompoundButton;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.tools.TimePickerHelper;

class FinishCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final HomeWorkIntelligentFinishFragment fragment;

    FinishCheckedChangeListener(HomeWorkIntelligentFinishFragment fragment) {
    	this.fragment = fragment;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean flag)
    {
        switch(buttonView.getId()) {
        case R.id.checkIntelligentFinishTimedSend:
            
            fragment.timedSend = flag;
            if (flag)
            	new TimePickerHelper(fragment.getActivity(), fragment.currentTime, fragment.timedSendCheck).showDateTimeDialog(fragment.timedSendCheck, fragment.currentTime);
            
            // CommitClickListener rereads the checkbox text on submit, so a time picked after this
            // point is still the one sent.
            if (fragment.timedSend) {
            	fragment.timedSendTime = fragment.timedSendCheck.getText().toString();
            }
            else {
            	fragment.timedSendCheck.setTextColor(fragment.getActivity().getResources().getColor(R.color.edit_hint_color));
            	fragment.timedSendCheck.setText("不定时");
                fragment.timedSendTime = "";
            }
            break;
        case R.id.checkIntelligentFinishNoLimitTime:
            
        	// limitMinutes is set only when a row of the minutes dialog is clicked, in
        	// TimeItemClickListener.
        	if (flag)
        		fragment.showTimeDialog();
            else {
            	fragment.limitMinutes = "";
            	fragment.noLimitCheck.setTextColor(fragment.getActivity().getResources().getColor(R.color.edit_hint_color));
            	fragment.noLimitCheck.setText("不限时");
            }
            break;
        }
    }

}
