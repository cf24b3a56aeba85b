/*
 * Handles the buttons on the manual selection screen. Return asks for confirmation through
 * showBackDialog. Plus sends the current homework list back to the caller with result 666 so more
 * questions can be added. Next checks the selection and opens the finish screen with request code
 * 1000.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.util.ToastUtils;

import java.io.Serializable;

class ManualSelectionClickListener implements View.OnClickListener {
    final HomeWorkManualSelectionActivity activity;

    ManualSelectionClickListener(HomeWorkManualSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonNavigationReturn:
                activity.showBackDialog(activity.getString(R.string.back_choice_questions));
                break;
            case R.id.manualSelectionplusQuestionLinear:
                // Adding requires fewer than 10 questions, because at 10 the cap is already
                // reached.
                if (activity.selectedCount < 10) {
                    Intent pushDateIntent1 = new Intent();
                    pushDateIntent1.putExtra("HOMEWORK_MODLE", (Serializable) activity.homeworkList);
                    activity.setResult(666, pushDateIntent1);
                    activity.finish();
                } else {
                    ToastUtils.showToast("最多选择10道题");
                }
                break;
            case R.id.btnManualSelectionNext:
                if (activity.hasSelectedQuestions()) {
                    // Moving on allows up to 10 questions inclusive. HARD and SIZE are passed as
                    // strings, and QUESTION and POINT carry the selected ids and names.
                    if (activity.selectedCount <= 10) {
                        Intent intent = new Intent(activity, HomeWorkManualFinishctivity.class);
                        intent.putExtra("QUESTION", activity.selectedIds);
                        intent.putExtra("HARD", activity.level + "");
                        intent.putExtra("SIZE", activity.selectedCount + "");
                        intent.putExtra("POINT", activity.selectedNames);
                        activity.startActivityForResult(intent, 1000);
                    } else {
                        ToastUtils.showToast("最多选择10道题");
                    }
                } else {
                    ToastUtils.showToast("您还没有选题");
                }
                break;
        }

    }
}
