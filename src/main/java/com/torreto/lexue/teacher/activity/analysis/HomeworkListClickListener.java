/*
 * Click listener that opens AnalysisUnCompleteStudentHomeWorkListActivity from the
 * individual-analysis screen. It sends a plain Intent with no extras, so nothing about the clicked
 * view is passed on.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.content.Intent;
import android.view.View;

/**
 * 作业列表的事件监听
 */
class HomeworkListClickListener implements View.OnClickListener {

    final AnalysisStudentIndividualAnalysisActivity activity;

    HomeworkListClickListener(AnalysisStudentIndividualAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AnalysisUnCompleteStudentHomeWorkListActivity.class);
        activity.startActivity(intent);
    }
}
