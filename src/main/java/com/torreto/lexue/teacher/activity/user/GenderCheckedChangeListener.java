/*
 * Keeps the register form's gender label and id in step with the radio group: the boy radio sets
 * id 1 and the girl radio sets id 2.
 */
package com.torreto.lexue.teacher.activity.user;

import android.widget.RadioGroup;

class GenderCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final UserTeacherRegisterActivity activity;

    GenderCheckedChangeListener(UserTeacherRegisterActivity userTeacherRegisterActivity) {
        this.activity = userTeacherRegisterActivity;
    }

    /**
     * Any other checked id, such as -1 when the group is cleared, leaves the previous label and id
     * in place.
     */
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i == this.activity.boyRadio.getId()) {
            this.activity.genderLabel = "男";
            this.activity.genderId = 1;
        } else if (i == this.activity.girlRadio.getId()) {
            this.activity.genderLabel = "女";
            this.activity.genderId = 2;
        }
    }
}
