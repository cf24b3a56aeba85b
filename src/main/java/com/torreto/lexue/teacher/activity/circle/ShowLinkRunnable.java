/*
 * Delayed task posted by LinkVisibilityListener that makes the link screen's navigation button
 * visible when it runs.
 */
package com.torreto.lexue.teacher.activity.circle;

import android.view.View;

class ShowLinkRunnable implements Runnable {

    final LinkVisibilityListener owner;

    ShowLinkRunnable(LinkVisibilityListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.navigationButton.setVisibility(View.VISIBLE);
    }
}
