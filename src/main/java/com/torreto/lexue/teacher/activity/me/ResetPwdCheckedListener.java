/*
 * Toggles password visibility for the three password fields of the reset screen. A checked button
 * switches its field to plain text, and an unchecked one switches it back to masked password
 * input. The button's id picks the field, and any other id is ignored.
 */
package com.torreto.lexue.teacher.activity.me;

import android.text.InputType;
import android.widget.CompoundButton;

import com.torreto.lexue.teacher.R;

class ResetPwdCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final ResetPwdActivity activity;

    ResetPwdCheckedListener(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {

            // TYPE_CLASS_TEXT alone shows the characters in the clear. Each id maps to exactly one
            // EditText, so adding a field needs a case in both branches.
            switch (buttonView.getId()) {
                case R.id.imgResetPwdOld:
                    activity.oldPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case R.id.imgResetPwdNew:
                    activity.newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case R.id.imgResetPwdNewRe:
                    activity.newPwdReEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                default:
                    break;
            }
        } else {
            switch (buttonView.getId()) {
                case R.id.imgResetPwdOld:
                    // Adding TYPE_TEXT_VARIATION_PASSWORD to the text class masks the characters
                    // again.
                    activity.oldPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    break;
                case R.id.imgResetPwdNew:
                    activity.newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    break;
                case R.id.imgResetPwdNewRe:
                    activity.newPwdReEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    break;
                default:
                    break;
            }
        }
    }
}
