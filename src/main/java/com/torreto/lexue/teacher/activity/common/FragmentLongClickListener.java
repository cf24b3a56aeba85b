/*
 * Forwards long presses on the photo view to the fragment's optional listener, but only once the
 * image has loaded; it always returns false, leaving the event unconsumed.
 */
package com.torreto.lexue.teacher.activity.common;

import android.view.View;

class FragmentLongClickListener implements View.OnLongClickListener {
    final ImageViewerFragment fragment;

    FragmentLongClickListener(ImageViewerFragment imageViewerFragment) {
        fragment = imageViewerFragment;
    }

    @Override
    public boolean onLongClick(View v) {
        if (fragment.loaded && fragment.longClickListener != null) {
            fragment.longClickListener.onLongClick(v);
        }
        return false;
    }
}
