/*
 * Checks and sends the new homework. Content must be non-blank and at least one class row must be
 * checked; otherwise a toast explains what is missing. Checked rows are joined into "|"-separated
 * class ids and student-id arrays, stored on the activity, and passed to activity.createHomework
 * together with the timing, question and difficulty settings.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;

import com.torreto.lexue.teacher.model.HighChoice;
import com.torreto.lexue.teacher.util.ToastUtils;

class FinishSubmitClickListener implements View.OnClickListener {
    final HomeWorkManualFinishctivity activity;

    FinishSubmitClickListener(HomeWorkManualFinishctivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String homework = activity.contentEdit.getText().toString().trim();
        if (homework != null && homework.length() > 0) {
            // The title is the picker's label text only while timed send is checked; otherwise it
            // is sent as empty.
            if (activity.hasFlag) {
                activity.titleText = activity.timedSendCheck.getText().toString();
            } else
                activity.titleText = "";
            StringBuffer classIds = new StringBuffer();
            StringBuffer classIdarrays = new StringBuffer();
            if (activity.highChoices != null && activity.highChoices.size() > 0) {
                // Each checked row adds its class id and its id array, each followed by "|", so
                // both buffers grow in the same row order.
                for (HighChoice temp : activity.highChoices) {
                    if (temp.isCheckStatus()) {
                        classIds.append(temp.getClassId() + "|");
                        classIdarrays.append(temp.getClassIdArray() + "|");
                    }
                }
            }
            if (classIds.toString() != null && classIds.toString().length() > 0) {
                // The trailing separator is dropped. For example, rows 5 and 9 give "5|9|", which
                // becomes "5|9".
                activity.classId = classIds.toString().substring(0, classIds.toString().length() - 1);
                if (classIdarrays.toString() != null && classIdarrays.toString().length() > 0) {
                    activity.extraIds = classIdarrays.toString().substring(0, classIdarrays.toString().length() - 1);
                } else {
                    activity.extraIds = "";
                }
                activity.createHomework(activity.classId, homework,
                        activity.titleText, activity.remarkText, activity.extraIds,
                        activity.questionIds, activity.level, Integer.valueOf(activity.difficulty));
            } else {
                ToastUtils.showToast("您还没有选择班级");
            }
        } else {
            ToastUtils.showToast("请填写作业内容");
        }
    }
}
