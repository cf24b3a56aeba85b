/*
 * Toggles the situation screen's more menu: it is hidden when currently shown and shown otherwise.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.view.View;

class ReadingToggleListener implements View.OnClickListener {

    final ReadingSituationActivity activity;

    ReadingToggleListener(ReadingSituationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // isShown also requires visible ancestors, so the menu is set visible whenever it is not
        // actually on screen.
        if (activity.moreLayout.isShown())
            activity.moreLayout.setVisibility(View.GONE);
        else
            activity.moreLayout.setVisibility(View.VISIBLE);
    }
}
