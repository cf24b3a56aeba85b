/*
 * Routes clicks on the settings screen by view id. The left title image closes the screen, and
 * each row starts its own screen.
 */
package com.torreto.lexue.teacher.activity.me;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.teacher.R;

/**
 * Clicks of the old settings screen: back closes it, each row opens its screen.
 */
class SetClickListener implements View.OnClickListener {

    final SetActivity activity;

    SetClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ids with no case here are ignored, so a view given this listener without a matching case
        // does nothing.
        switch (v.getId()) {
            case R.id.setShowLeftImage:
                activity.finish();
                break;
            case R.id.setEditpwdLy:
                activity.startActivity(new Intent(activity, ResetPwdActivity.class));
                break;
            case R.id.setBangtelLy:
                activity.startActivity(new Intent(activity, BoundTelActivity.class));
                break;
            // The feedback row and the right title image share this case, so both open the
            // feedback screen.
            case R.id.setFeedbackLy:
            case R.id.setShowRightImage:
                activity.startActivity(new Intent(activity, FeedBackActivity.class));
                break;
            case R.id.setNoserviceLy:
                activity.startActivity(new Intent(activity, NotDisturbActivity.class));
                break;
        }
    }
}
