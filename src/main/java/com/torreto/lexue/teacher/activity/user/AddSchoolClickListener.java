/*
 * Handles the confirm tap in the create-school form. It records the trimmed input on the activity,
 * marks the field invalid when it is empty, and otherwise asks the activity to create the school
 * in the activity's current area.
 */
package com.torreto.lexue.teacher.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.util.ViewUtils;

// 添加学校
class AddSchoolClickListener implements View.OnClickListener {

    private final EditText editText;
    final UserChoiceSchoolRegisterActivity activity;

    AddSchoolClickListener(UserChoiceSchoolRegisterActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        // searchText is set before any check, so it is updated even when the input is then
        // rejected.
        activity.searchText = this.editText.getText().toString().trim();
        if (TextUtils.isEmpty(this.editText.getText())) {
            ViewUtils.markInvalid(this.editText);
            return;
        }
        // Input of only spaces passes the emptiness check above, since that check reads the
        // untrimmed text. Its trimmed length is zero, so it fails here and falls through to the
        // toast below.
        if ((editText.getText().toString().trim() != null) && (editText.getText().toString().trim().length() > 0)) {
            activity.createSchool(editText.getText().toString().trim(), activity.areaId);
            return;
        }
        ToastUtils.showToast("请填写学校名");
    }
}
