/*
 * Shows or hides activity.highChoiceLayout on each click. isShown is false when any ancestor is
 * hidden, so in that case a click sets the layout to VISIBLE.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;

class FinishToggleVisibilityListener implements View.OnClickListener {
    final HomeWorkManualFinishctivity activity;

    FinishToggleVisibilityListener(HomeWorkManualFinishctivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.highChoiceLayout.isShown()) {
            activity.highChoiceLayout.setVisibility(View.GONE);
        } else {
            activity.highChoiceLayout.setVisibility(View.VISIBLE);
        }
    }
}
