/*
 * Opens student selection for the tapped class row. It records the row index and sends the row's
 * comma-separated student ids and its class id. The result is requested with code 1000.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;

import com.torreto.lexue.teacher.adapter.HighChoiceAdapter;

class ClassSelectItemListener implements HighChoiceAdapter.OnClassSetClickListener {
    final HomeWorkManualFinishctivity activity;

    ClassSelectItemListener(HomeWorkManualFinishctivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClassSetClick(int position) {
        // Resetting to null first means a row with a null or empty id string sends a null USER_ID
        // extra, not the previous row's ids.
        activity.selectedIds = null;
        activity.selectedClassIndex = position;
        Intent choiceIntent = new Intent(activity, HomeWorkChoiceStudentActivity.class);
        String studentIds = activity.highChoices.get(position).getClassIdArray();
        if (studentIds != null && studentIds.length() > 0) {
            // For example, "3,7" becomes {"3","7"}.
            activity.selectedIds = studentIds.split(",");
        }
        choiceIntent.putExtra("USER_ID", activity.selectedIds);
        choiceIntent.putExtra("CLASS_ID", activity.highChoices.get(position).getClassId());
        activity.startActivityForResult(choiceIntent, 1000);
    }
}
