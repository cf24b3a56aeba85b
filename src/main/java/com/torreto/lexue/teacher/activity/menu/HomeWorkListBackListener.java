/*
 * Handles the back button on the homework list by setting result code 777 before finishing, so the
 * screen that opened the list receives that code.
 */
package com.torreto.lexue.teacher.activity.menu;

import android.view.View;

class HomeWorkListBackListener implements View.OnClickListener {

    final TeacherCommentHomeWorkListActivity activity;

    HomeWorkListBackListener(TeacherCommentHomeWorkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(777);
        activity.finish();
    }

}
