/*
 * Custom View that paints the whole scanner overlay in onDraw from its current size: a centred
 * square frame two thirds of the shorter side, the dimmed area around it, corner marks, a sweeping
 * line and an optional hint. Each draw posts a redraw of the frame area 30 ms later, so the line
 * animates for as long as the view keeps being drawn.
 */
package com.torreto.utils.qrcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws the scan frame over the camera preview: the dimmed surround, the frame's corners, a line
 * sweeping down the frame and a hint below it.
 */
public class ViewfinderView extends View {
	/**
	 * Partly transparent black, laid over the preview outside the frame.
	 */
	private static final int MASK_COLOR = 0x99000000;
	/**
	 * Time the line takes to travel from the frame's top to its bottom before starting over.
	 */
	private static final long SWEEP_MS = 2000;
	private static final long FRAME_DELAY_MS = 30;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect frame = new Rect();
	/**
	 * Pixels per dp, used for the corner thickness and the hint's offset.
	 */
	private final float density;
	private int borderColor = Color.GREEN;
	private String text;

	public ViewfinderView(Context context) {
		this(context, null);
	}

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
		// 14 sp converted to pixels, so the hint follows the user's font scale.
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setBorderColor(int color) {
		borderColor = color;
		invalidate();
	}

	/** The hint shown under the frame. */
	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// Example: a 1080x1920 view gives size 720 and the frame (180, 600, 900, 1320).
		int size = Math.min(width, height) * 2 / 3;
		frame.set((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2);

		paint.setColor(MASK_COLOR);
		// Four bands cover everything outside the frame without overlapping, so the dimming is
		// even.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);

		paint.setColor(borderColor);
		int thick = Math.round(4 * density);
		// Each corner is two bars one eighth of the frame long: 90 pixels for a 720-pixel frame.
		int length = size / 8;
		canvas.drawRect(frame.left, frame.top, frame.left + length, frame.top + thick, paint);
		canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + length, paint);
		canvas.drawRect(frame.right - length, frame.top, frame.right, frame.top + thick, paint);
		canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + length, paint);
		canvas.drawRect(frame.left, frame.bottom - thick, frame.left + length, frame.bottom, paint);
		canvas.drawRect(frame.left, frame.bottom - length, frame.left + thick, frame.bottom, paint);
		canvas.drawRect(frame.right - length, frame.bottom - thick, frame.right, frame.bottom, paint);
		canvas.drawRect(frame.right - thick, frame.bottom - length, frame.right, frame.bottom, paint);

		// The position comes from the clock, not a counter, so the sweep keeps its speed when
		// redraws are late: 500 ms into a cycle puts the line a quarter down, 180 pixels in a
		// 720-pixel frame.
		int lineY = frame.top + (int) (size * (SystemClock.uptimeMillis() % SWEEP_MS) / SWEEP_MS);
		canvas.drawRect(frame.left + thick, lineY, frame.right - thick, lineY + Math.max(1, thick / 2), paint);

		if (text != null) {
			paint.setColor(Color.WHITE);
			// The baseline sits 32 dp under the frame, and the paint's CENTER alignment centres
			// the text on the middle of the view.
			canvas.drawText(text, width / 2f, frame.bottom + 32 * density, paint);
		}
		// Only the frame area is redrawn each tick; the hint lies outside it, so a new hint
		// depends on setText invalidating the whole view.
		postInvalidateDelayed(FRAME_DELAY_MS, frame.left, frame.top, frame.right, frame.bottom);
	}
}
