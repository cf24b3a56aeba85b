/*
 * Draws a circular progress ring with its percentage in the middle. setProgress and the style
 * setters store a value and call postInvalidate, which can be called from any thread, and onDraw
 * repaints from the stored fields. The grey full circle is drawn first, then the progress arc over
 * it, then the text. Progress is clamped to 0–100 and kept volatile so that the drawing thread
 * sees the latest value.
 */
package com.torreto.lexue.teacher.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress (0-100) with the percentage in its centre. setProgress may be called from any thread.
 */
public class RoundProgressBar extends View {
    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int cricleColor = Color.LTGRAY;
    private int cricleProgressColor = Color.BLUE;
    private int textColor = Color.BLUE;
    private int textSize = 30;
    private int roundWidth = 15;
    /**
     * Always within 0 to MAX because setProgress clamps it.
     */
    private volatile int progress;

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setProgress(int progress) {
        // Clamps out-of-range input: 150 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(progress, MAX));
        postInvalidate();
    }

    public void setCricleColor(int color) {
        cricleColor = color;
        postInvalidate();
    }

    public void setCricleProgressColor(int color) {
        cricleProgressColor = color;
        postInvalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        postInvalidate();
    }

    public void setTextSize(int size) {
        textSize = size;
        postInvalidate();
    }

    public void setRoundWidth(int width) {
        roundWidth = width;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring fits the shorter side and is anchored at the top-left, so in a 300x200 view it
        // is drawn inside the left 200x200 square.
        float centre = Math.min(getWidth(), getHeight()) / 2f;
        // Pulling the radius in by half the stroke keeps the stroke inside the view. With a 200px
        // side and width 15, the centre is 100, the radius 92.5, and the stroke runs from 85 to
        // 100.
        float radius = centre - roundWidth / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setColor(cricleColor);
        canvas.drawCircle(centre, centre, radius, paint);
        paint.setColor(cricleProgressColor);
        oval.set(centre - radius, centre - radius, centre + radius, centre + radius);
        // progress is read once so that the arc and the text show the same value even if another
        // thread changes it mid-draw.
        int value = progress;
        // The arc starts at the top (-90 degrees) and sweeps clockwise; a value of 25 sweeps 90
        // degrees.
        canvas.drawArc(oval, -90, 360f * value / MAX, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        String text = value + "%";
        // The text is centred horizontally by its measured width. Adding a third of the text size
        // to the centre lowers the baseline so the digits sit roughly on the ring's centre line.
        canvas.drawText(text, centre - paint.measureText(text) / 2, centre + textSize / 3f, paint);
    }
}
