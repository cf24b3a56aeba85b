/*
 * Adds a fixed praise phrase to the end of displayName, or removes it, each time the tag is
 * clicked. The result goes into the input field and the label is recoloured. isVisible holds the
 * toggle, true meaning the phrase is absent. displayName is shared with ContributionTagListener,
 * so both phrases can be present in either order.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;

class PraiseTagListener implements View.OnClickListener {
    private final TextView label;
    private final EditText inputField;
    final UserMemberManageSecondActivity activity;

    PraiseTagListener(UserMemberManageSecondActivity activity, EditText inputField, TextView label) {
        this.activity = activity;
        this.inputField = inputField;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        if (activity.isVisible) {
            //标签点击状态
            activity.displayName += "，给予表扬";
            inputField.setText(activity.displayName);
            label.setTextColor(activity.getResources().getColor(R.color.background));
            activity.isVisible = false;

        } else {
            //标签取消状态
            activity.displayName = activity.displayName.replace("，给予表扬", "");
            inputField.setText(activity.displayName);
            label.setTextColor(activity.getResources().getColor(R.color.user_login_service_text));
            activity.isVisible = true;

        }
    }
}
