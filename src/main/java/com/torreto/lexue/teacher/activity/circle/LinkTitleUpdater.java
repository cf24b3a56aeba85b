/*
 * Applies a loaded web page's title to the link screen's title bar and to its link model. In mode
 * 1 it also returns that titled link as an OK result and then closes the screen.
 */
package com.torreto.lexue.teacher.activity.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.torreto.lexue.teacher.archon.WebViewHelper;

class LinkTitleUpdater implements WebViewHelper.WebTitleListener {

    final CircleLinkActivity activity;

    LinkTitleUpdater(CircleLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitle(String title) {
        activity.setTranslucentStatus().setTitleText(title);

        activity.linkModel.setTitle(title);

        // Hand the titled link back to the caller, then close shortly after
        if (activity.mode == 1) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("EXTRA_LINK", activity.linkModel));

            // The no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new FinishActivityRunnable(this), 100L);
        }
    }

}
