/*
 * Expands the owning panel with animation; the helper ignores this while it is animating or
 * already expanded.
 */
package com.torreto.lexue.teacher.archon;

import android.view.View;

class CoverClickListener implements View.OnClickListener {
    final PanelSlideHelper owner;

    CoverClickListener(PanelSlideHelper helper) {
        owner = helper;
    }

    public void onClick(View view) {
        owner.expandAnimated();
    }
}
