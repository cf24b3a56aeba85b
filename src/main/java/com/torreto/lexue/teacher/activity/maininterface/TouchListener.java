/*
 * Forwards touch events intercepted by the main activity to the post panel and returns the panel's
 * boolean result to the activity.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import android.view.MotionEvent;

class TouchListener implements MainFragmentActivity.TouchInterceptor {

    final MainInterfaceFragment owner;

    TouchListener(MainInterfaceFragment fragment) {
        owner = fragment;
    }


    @Override
    public boolean onTouchIntercepted(MotionEvent event) {
        return owner.postController.onTouchEvent(event);
    }
}
