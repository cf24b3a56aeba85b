/*
 * Follows web page loading to toggle the link screen's navigation button. While a page loads it
 * schedules the button to appear 2000 ms later, and when loading stops it hides the button.
 */
package com.torreto.lexue.teacher.activity.circle;

import android.os.Handler;
import android.view.View;

import com.torreto.lexue.teacher.archon.WebViewHelper;

class LinkVisibilityListener implements WebViewHelper.WebProgressListener {

    final CircleLinkActivity activity;

    LinkVisibilityListener(CircleLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(boolean loading, int current) {
        if (loading) {
            new Handler().postDelayed(new ShowLinkRunnable(this), 2000L);
        } else {
            activity.navigationButton.setVisibility(View.GONE);
        }
    }
}
