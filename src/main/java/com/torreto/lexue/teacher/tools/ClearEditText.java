/*
 * Edit box that shows a clear icon in its right compound-drawable slot only while it holds text.
 * The constructor prepares the icon, and onTextChanged shows or hides it on every edit.
 * onTouchEvent treats a release over the icon's area as a request to clear the text.
 */
package com.torreto.lexue.teacher.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Search box with a clear icon at its right end while it holds text; a tap on the icon empties it.
 */
public class ClearEditText extends EditText {
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Index 2 is the right-hand drawable, so an icon set in the layout is used in place of the
        // system clear icon.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables draws only drawables whose bounds are set, so the icon is given its
        // intrinsic size once here.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are passed back unchanged, so only the right slot is
        // switched.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The icon occupies the strip between the total right padding, which includes the
        // drawable, and the plain right padding. Only a release inside that strip clears the text,
        // and only while the icon is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            // Emptying the text runs onTextChanged, which then hides the icon. The event still
            // goes to super, so the usual cursor and focus handling happens as well.
            setText("");
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called from the TextView constructor too, before the icon is set up.
        if (clearDrawable != null) {
            setClearIconVisible(text.length() > 0);
        }
    }
}
