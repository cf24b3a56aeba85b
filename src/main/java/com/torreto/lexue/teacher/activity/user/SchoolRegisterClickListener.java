/*
 * Dispatches taps on the school-choice screen by view id. The add-school image opens the
 * create-school dialog, and the hint's cancel text hides the hint layout. Any other id does
 * nothing.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

import com.torreto.lexue.teacher.R;

class SchoolRegisterClickListener implements View.OnClickListener {

    final UserChoiceSchoolRegisterActivity activity;

    SchoolRegisterClickListener(UserChoiceSchoolRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addSchoolImage:
                activity.showCreateSchoolDialog();
                break;
            case R.id.cancleHintTv:
                activity.cancelHintLayout.setVisibility(View.GONE);
                break;
        }
    }
}
