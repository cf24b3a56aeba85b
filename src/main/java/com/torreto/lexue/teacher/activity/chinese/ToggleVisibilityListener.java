/*
 * Toggles ChoiceBookActivity's class layout on click. BookListRefreshCallback also hides the
 * layout after a refreshed page arrives.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.view.View;

class ToggleVisibilityListener implements View.OnClickListener {

    final ChoiceBookActivity activity;

    ToggleVisibilityListener(ChoiceBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.classLayout.isShown())
            activity.classLayout.setVisibility(View.GONE);
        else
            activity.classLayout.setVisibility(View.VISIBLE);
    }
}
