/*
 * Draws a column of index letters, each with an equal share of the height. A touch is mapped to a
 * letter from its y position. While the finger moves onto a new letter, the listener is told once
 * and the optional overlay TextView shows the letter. Release or cancel clears the highlight and
 * hides the overlay. chosen holds the highlighted index, or -1 when no letter is touched.
 */
package com.torreto.lexue.teacher.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical letter index: touching a letter shows it in the overlay TextView and reports it.
 */
public class SideBar extends View {
    static final String[] LETTERS = {"★", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * Replaced only by the package constructor, which lets a subclass supply its own set of
     * letters.
     */
    private String[] letters = LETTERS;
    private OnLetterSelectedListener listener;
    private TextView textView;
    /**
     * -1 means no letter is being touched; otherwise it indexes letters.
     */
    private int chosen = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnLetterSelectedListener {
        void onLetterSelected(String s);
    }

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    SideBar(Context context, AttributeSet attrs, String[] letters) {
        super(context, attrs);
        this.letters = letters;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListenerSide(OnLetterSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float itemHeight = (float) getHeight() / letters.length;
        // The text size is 80% of the smaller of row height and view width, so the letters fit in
        // both directions.
        paint.setTextSize(Math.min(itemHeight * 0.8f, width * 0.8f));
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == chosen ? Color.BLUE : Color.DKGRAY);
            float x = (width - paint.measureText(letters[i])) / 2;
            // The baseline sits 80% of the way down each row, leaving room for descenders.
            canvas.drawText(letters[i], x, itemHeight * (i + 1) - itemHeight * 0.2f, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The letter index comes from the y position's share of the height: with 28 letters in
        // 560px, y = 30 gives 1.5, which becomes 1, "A".
        int index = (int) (event.getY() / getHeight() * letters.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
        } else if (index != chosen && index >= 0 && index < letters.length) {
            chosen = index;
            if (listener != null) {
                listener.onLetterSelected(letters[index]);
            }
            if (textView != null) {
                textView.setText(letters[index]);
                textView.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        // Always consuming the event keeps the whole gesture on this view, so the moves and the
        // release arrive here.
        return true;
    }
}
