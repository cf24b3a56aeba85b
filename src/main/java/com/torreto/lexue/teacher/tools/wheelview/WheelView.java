/*
 * Vertical number wheel drawn directly on a canvas. The adapter supplies how many items there are
 * and each item's text. currentItem is the item in the middle. scrollingOffset is the part of a
 * drag, in pixels, that has not yet moved currentItem. onTouchEvent adds finger movement to the
 * offset, and scrollByOffset turns each half-item of offset into a step of currentItem. onDraw
 * paints the rows around currentItem shifted by the offset, and releasing the finger drops the
 * offset so the wheel snaps to the item in the middle. Listeners are told when a drag begins and
 * when it ends.
 */
package com.torreto.lexue.teacher.tools.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.torreto.lexue.teacher.tools.wheelview.adapters.WheelNumericAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: the current item sits in the middle between two lines, dragging scrolls
 * item by item, and a cyclic wheel wraps around at its ends.
 */
public class WheelView extends View {
    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private WheelNumericAdapter adapter;
    private int currentItem;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean cyclic;
    private final List<WheelChangedListener> listeners = new ArrayList<WheelChangedListener>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Twice the text size, so each row has a text height of space around its label.
     */
    private int itemHeight;
    /**
     * Stays within about half an item while dragging, because scrollByOffset moves currentItem at
     * each half item; it is 0 when not dragging.
     */
    private float scrollingOffset;
    private float lastTouchY;
    /**
     * True from the first move of a drag until its release or cancel, so each drag sends one start
     * and one finish.
     */
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2);
        itemHeight = (int) (textSize * 2);
    }

    public void setViewAdapter(WheelNumericAdapter adapter) {
        this.adapter = adapter;
        // Re-applies the current index, so it is clamped or wrapped to the new adapter's item
        // count.
        setCurrentItem(currentItem);
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            currentItem = 0;
        } else if (cyclic) {
            // Wraps in both directions: with 12 items, -1 becomes 11 and 13 becomes 1.
            currentItem = ((index % count) + count) % count;
        } else {
            // Clamps to the valid range, so out-of-range indices stop at the first or last item.
            currentItem = Math.max(0, Math.min(index, count - 1));
        }
        invalidate();
    }

    public void addChangedListener(WheelChangedListener listener) {
        listeners.add(listener);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for enough height to show visibleItems rows plus padding: 18sp at density 2 is
        // 36px, so itemHeight is 72 and 5 rows need 360px plus padding.
        int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        float centerY = getHeight() / 2f;
        // The two lines are half an item above and below the centre, framing the current item.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (count == 0) {
            return;
        }
        // ascent is negative, so half the sum of ascent and descent is the shift that puts the
        // text's middle, not its baseline, on y.
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
        // One extra row on each side (3 rows for 5 visible) lets rows that slide in during a drag
        // appear before they reach the visible area.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollingOffset;
            textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(adapter.getItemText(index), getWidth() / 2f, y - textOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // Keeps a parent such as a scroll view from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    for (WheelChangedListener listener : listeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                scrollingOffset += event.getY() - lastTouchY;
                lastTouchY = event.getY();
                scrollByOffset();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dropping the offset on release snaps the wheel to whichever item is in the
                // middle.
                scrollingOffset = 0;
                invalidate();
                if (scrolling) {
                    scrolling = false;
                    for (WheelChangedListener listener : listeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                break;
        }
        return true;
    }

    // Moves the current item once the drag passes half an item, keeping the rest as offset.
    private void scrollByOffset() {
        int count = getItemsCount();
        while (scrollingOffset > itemHeight / 2f) {
            if (!cyclic && currentItem == 0) {
                scrollingOffset = Math.min(scrollingOffset, itemHeight / 2f);
                return;
            }
            currentItem = cyclic ? (currentItem - 1 + count) % count : currentItem - 1;
            scrollingOffset -= itemHeight;
        }
        while (scrollingOffset < -itemHeight / 2f) {
            if (!cyclic && currentItem == count - 1) {
                scrollingOffset = Math.max(scrollingOffset, -itemHeight / 2f);
                return;
            }
            currentItem = cyclic ? (currentItem + 1) % count : currentItem + 1;
            scrollingOffset += itemHeight;
        }
    }
}
