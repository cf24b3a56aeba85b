/*
 * Checks the new-class form before creating the class. A blank trimmed name marks the name field
 * invalid. A missing year or class number shows a toast. Only when all three are set does
 * createClass run with the name, school id, year and number.
 */
package com.torreto.lexue.teacher.activity.user;

import android.text.TextUtils;
import android.view.View;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.util.ViewUtils;

class FoundClassSearchClickListener implements View.OnClickListener {

    final UserFoundClassActivity activity;

    FoundClassSearchClickListener(UserFoundClassActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String className = activity.classNameEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(className)) {
            // A value of 0 or less counts as not picked. Checks run in name, year, number order,
            // so only the first problem is reported.
            if (activity.enrollmentYear > 0) {
                if (activity.classNumber > 0) {
                    activity.createClass(className, activity.school.getId(), activity.enrollmentYear, activity.classNumber);
                } else {
                    ToastUtils.showToast("您还没有选择班号");
                }
            } else {
                ToastUtils.showToast("您还没有选择年份");
            }

        } else {
            ViewUtils.markInvalid(activity.classNameEdit);
        }
    }

}
