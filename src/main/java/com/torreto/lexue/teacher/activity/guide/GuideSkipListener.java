/*
 * Click handler for the guide's Skip button; it takes the same path as Done, marking the guide
 * shown and finishing GuideActivity.
 */
package com.torreto.lexue.teacher.activity.guide;

import android.view.View;

class GuideSkipListener implements View.OnClickListener {
    final GuideActivity activity;
    
    GuideSkipListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setTranslucentStatus();
    }
}
