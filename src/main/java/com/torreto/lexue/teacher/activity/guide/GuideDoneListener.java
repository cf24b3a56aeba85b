/*
 * Click handler for the guide's Done button; it forwards to GuideActivity.setTranslucentStatus,
 * which marks the guide shown and finishes.
 */
package com.torreto.lexue.teacher.activity.guide;

import android.view.View;

class GuideDoneListener implements View.OnClickListener {
    final GuideActivity activity;
    
    GuideDoneListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setTranslucentStatus();
    }
    
}
