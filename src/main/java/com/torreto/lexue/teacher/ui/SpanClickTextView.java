/*
 * Base for text views that turn taps into callbacks. onTouchEvent records the tappable span under
 * the finger on ACTION_DOWN. On ACTION_UP it calls onSpanClicked if the finger lifts over that
 * same span, or onTextClicked if the press began outside any span. Subclasses decide with
 * isTappable which span types count. TextView's own touch handling still runs first on every
 * event.
 */
package com.torreto.lexue.teacher.ui;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * TextView that reports a tap on one of its spans, or on its plain text, once the finger lifts.
 * A long press calls resetClickState so that no tap follows it.
 */
abstract class SpanClickTextView extends TextView {
    private Object pressedSpan;
    private boolean pressed;

    SpanClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetClickState() {
        pressed = false;
        pressedSpan = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                pressedSpan = findSpan(event);
                // Returning true on DOWN keeps the rest of the gesture coming to this view, even
                // when TextView would not take it.
                return true;
            case MotionEvent.ACTION_UP:
                if (pressed) {
                    Object span = pressedSpan;
                    resetClickState();
                    // A press that starts on a span but lifts elsewhere reports nothing.
                    if (span != null && span == findSpan(event)) {
                        onSpanClicked(span);
                    } else if (span == null) {
                        onTextClicked();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                resetClickState();
                break;
        }
        return handled;
    }

    private Object findSpan(MotionEvent event) {
        Layout layout = getLayout();
        if (!(getText() instanceof Spanned) || layout == null) {
            return null;
        }
        // Turns view coordinates into layout coordinates by removing the padding and adding the
        // scroll, since Layout measures from the text's own origin.
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        // Touches left or right of a line's text match no span. Without this check,
        // getOffsetForHorizontal would snap to the nearest character at the line end.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        // Every span covering the offset comes back, and the first one isTappable accepts wins.
        Object[] spans = ((Spanned) getText()).getSpans(offset, offset, Object.class);
        for (Object span : spans) {
            if (isTappable(span)) {
                return span;
            }
        }
        return null;
    }

    abstract boolean isTappable(Object span);

    abstract void onSpanClicked(Object span);

    abstract void onTextClicked();
}
