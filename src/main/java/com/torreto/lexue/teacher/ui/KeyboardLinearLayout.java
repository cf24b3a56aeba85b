/*
 * Tracks the tallest height seen at the current width. It marks the keyboard as shown when the
 * layout is more than a quarter shorter than that height.
 */
package com.torreto.lexue.teacher.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root layout of an input screen that tells whether the soft keyboard is up: the window resizes
 * for the keyboard, so the layout is then markedly shorter than its tallest height.
 */
public class KeyboardLinearLayout extends LinearLayout {
    private int maxHeight;
    private boolean keyboardShown;

    public KeyboardLinearLayout(Context context) {
        super(context);
    }

    public KeyboardLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new width, as after rotation, starts a new maximum, since heights measured at the old
        // width no longer apply.
        if (w != oldw) {
            maxHeight = 0;
        }
        maxHeight = Math.max(maxHeight, h);
        // Example: tallest 1600, now 1000: 600 > 400, so shown. Now 1400: 200 < 400, so hidden.
        keyboardShown = maxHeight - h > maxHeight / 4;
    }
}
