/*
 * Hides the soft keyboard when the user touches outside the focused EditText. The screen passes
 * its touch events to handleTouch: ACTION_DOWN records the focused view and decides whether to
 * hide, and ACTION_UP hides unless focus moved to another EditText meanwhile. Views added with
 * addExcludedView or addExcludedViews count as part of the text field, so touches on them keep the
 * keyboard open. The InputMethodManager is fetched once on first use.
 */
package com.torreto.lexue.teacher.archon;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.torreto.lexue.teacher.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KeyboardHider {
    private InputMethodManager inputMethodManager;
    private List<View> excludedViews;
    private View lastFocus;
    private BaseActivity activity;
    /**
     * Decision made on ACTION_DOWN and used on the following ACTION_UP.
     */
    private boolean shouldHide;

    public KeyboardHider(BaseActivity activity) {
        this.activity = activity;
    }

    // Hides the soft keyboard when a touch lands outside the focused EditText and the excluded views
    public void handleTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = activity.getCurrentFocus();
            lastFocus = focus;
            // Nothing is hidden when no view has focus or the focused view is not attached to a
            // window.
            shouldHide = focus != null &&
                    focus.getWindowToken() != null &&
                    isTouchOutsideEditText(focus, event);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            View focus = activity.getCurrentFocus();
            // Tapping from one EditText into another keeps the keyboard open.
            if (focus != null && !focus.equals(lastFocus) && focus instanceof EditText) {
                shouldHide = false;
            }
            if (shouldHide) {
                // Falls back to the view focused at ACTION_DOWN if focus is gone; that view is
                // non-null whenever shouldHide is true.
                getInputMethodManager().hideSoftInputFromWindow(
                        (focus != null ? focus : lastFocus).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private boolean isTouchOutsideEditText(View view, MotionEvent event) {
        // Only a focused EditText qualifies; a touch inside it, or inside any excluded view,
        // returns false.
        if (view != null && view instanceof EditText && !isTouchInside(view, event)) {
            if (excludedViews != null) {
                for (View child : excludedViews) {
                    if (isTouchInside(child, event)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Compares the event coordinates with the view's rectangle in window coordinates from
     * getLocationInWindow.
     */
    private boolean isTouchInside(View view, MotionEvent event) {
        int[] position = new int[2];
        view.getLocationInWindow(position);
        int left = position[0];
        int top = position[1];
        int bottom = view.getHeight() + top;
        int right = view.getWidth() + left;
        // Bounds are exclusive, so for a view at left 10 with width 100 only x from just above 10
        // to just below 110 counts as inside; a touch exactly on an edge counts as outside.
        return event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom;
    }

    public void addExcludedView(View view) {
        ensureExcludedList();
        excludedViews.add(view);
    }

    public void addExcludedViews(View... views) {
        ensureExcludedList();
        Collections.addAll(excludedViews, views);
    }

    private void ensureExcludedList() {
        if (excludedViews == null) {
            excludedViews = new ArrayList<View>();
        }
    }

    private InputMethodManager getInputMethodManager() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        return inputMethodManager;
    }
}
