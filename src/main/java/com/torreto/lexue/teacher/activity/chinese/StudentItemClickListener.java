/*
 * Opens a student's reading detail for the current mission when a row of the student list is
 * tapped, waiting for a result with request code 1000.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class StudentItemClickListener implements AdapterView.OnItemClickListener {
    final ReadingSituationActivity activity;

    StudentItemClickListener(ReadingSituationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Intent intent = new Intent(activity, ChineseStudentReadDetailActivity.class);
        intent.putExtra("MISSION_ID", activity.missionId);
        // The row position indexes students directly, so that list must be in the adapter's order.
        intent.putExtra("STUDENT_ID", activity.students.get(i).getId());
        activity.startActivityForResult(intent, 1000);
    }
}
