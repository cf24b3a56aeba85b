/*
 * Enforces the ten-question limit on the manual question screen: when a click leaves more than ten
 * questions selected, the check box is unchecked and a toast is shown.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;

import com.torreto.lexue.teacher.util.ToastUtils;

class MaxSelectionClickListener implements View.OnClickListener {

    final HomeworkManualQuestionActivity activity;

    MaxSelectionClickListener(HomeworkManualQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pagerAdapter.countSelected() > 10) {
            activity.checkBox.setChecked(false);
            ToastUtils.showToast("最多选择10道题");
        }
    }
}
