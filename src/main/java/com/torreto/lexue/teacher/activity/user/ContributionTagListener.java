/*
 * Adds a fixed contribution phrase to the end of the activity's shared displayName, or removes it,
 * each time the tag is clicked. The result is copied into the input field and the label is
 * recoloured. activity.isAllowed holds the toggle: true means the phrase is not yet appended.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;

class ContributionTagListener implements View.OnClickListener {
    private final TextView label;
    private final EditText inputField;
    final UserMemberManageSecondActivity activity;

    ContributionTagListener(UserMemberManageSecondActivity activity, EditText inputField, TextView label) {
        this.activity = activity;
        this.inputField = inputField;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        if (activity.isAllowed) {
            //标签点击状态
            activity.displayName += "，为班级做贡献";
            inputField.setText(activity.displayName);
            label.setTextColor(activity.getResources().getColor(R.color.background));
            activity.isAllowed = false;

        } else {
            //标签取消状态
            activity.displayName = activity.displayName.replace("，为班级做贡献", "");
            inputField.setText(activity.displayName);
            label.setTextColor(activity.getResources().getColor(R.color.user_login_service_text));
            activity.isAllowed = true;

        }
    }
}
