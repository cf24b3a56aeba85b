/*
 * Click handler that passes the class-number picker to the found-class activity's dismissPicker.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class FoundClassYearClickListener implements View.OnClickListener {

    final UserFoundClassActivity activity;

    FoundClassYearClickListener(UserFoundClassActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPicker(activity.classNumberPicker);
    }

}
