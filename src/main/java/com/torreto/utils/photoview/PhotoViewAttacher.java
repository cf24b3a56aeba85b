/*
 * Attaches to an ImageView as its touch and layout listener and draws the drawable through a
 * matrix. baseMatrix fits the drawable into the padded view and is rebuilt by update, suppMatrix
 * carries the user's zoom and pan on top of it, and drawMatrix, their product, is what the view
 * draws. Each touch goes to the scale detector and then the gesture detector, whose listeners
 * change suppMatrix and pass through applyMatrix, which keeps the image in place before drawing.
 * update must run again when the drawable or the view size changes; size changes are caught here,
 * drawable changes are not.
 */
package com.torreto.utils.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Makes an ImageView zoomable: pinch and double tap zoom, drag pans a zoomed image, and taps and
 * long presses are reported to the listeners.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
	/**
	 * Zoom limits as multiples of the fitted size held in suppMatrix: a pinch stays between
	 * MIN_SCALE and MAX_SCALE, and a double tap steps through all three.
	 */
	private static final float MIN_SCALE = 1f;
	private static final float MID_SCALE = 2f;
	private static final float MAX_SCALE = 3f;
	/** An image counts as extra long when, fitted to the width, it is this many view heights tall. */
	private static final float EXTRA_LONG_RATIO = 2f;

	public interface OnPhotoTapListener {
		/** x and y are the tap position as fractions (0..1) of the shown image. */
		void onPhotoTap(View view, float x, float y);

		void onOutsidePhotoTap();
	}

	private final ImageView imageView;
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;

	/**
	 * The fit of the drawable to the view; rebuilt by update.
	 */
	private final Matrix baseMatrix = new Matrix();
	/**
	 * User zoom and pan, applied after baseMatrix; update resets it to identity.
	 */
	private final Matrix suppMatrix = new Matrix();
	/**
	 * Scratch product of baseMatrix then suppMatrix; both getDisplayRect and applyMatrix overwrite
	 * it.
	 */
	private final Matrix drawMatrix = new Matrix();
	/**
	 * The one RectF that getDisplayRect returns; every call overwrites it, so a caller that needs
	 * an earlier value must copy it.
	 */
	private final RectF displayRect = new RectF();
	private final float[] values = new float[9];

	private boolean supportExtraLong;
	private OnPhotoTapListener photoTapListener;
	private View.OnLongClickListener longClickListener;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setOnTouchListener(this);
		imageView.addOnLayoutChangeListener(this);

		gestureDetector = new GestureDetector(imageView.getContext(), new GestureListener());
		scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleListener());
		// The view may not be laid out yet; its size is then 0, update leaves baseMatrix as
		// identity, and onLayoutChange fits the image once a size arrives.
		update();
	}

	public ImageView getImageView() {
		return imageView;
	}

	/** Lets an extra long image fill the width from its top instead of shrinking to a strip. */
	public void setSupportExtraLong(boolean supportExtraLong) {
		this.supportExtraLong = supportExtraLong;
		update();
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		photoTapListener = listener;
	}

	public void setOnLongClickListener(View.OnLongClickListener listener) {
		longClickListener = listener;
	}

	/** Fits the current drawable to the view again and drops any zoom; call after the drawable changes. */
	public void update() {
		suppMatrix.reset();
		Drawable drawable = imageView.getDrawable();
		// Padding is taken off, so the image is fitted to the content box, not the whole view.
		int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
		int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
		baseMatrix.reset();
		// With no drawable, no view size or an empty intrinsic size, baseMatrix stays identity.
		if (drawable != null && viewWidth > 0 && viewHeight > 0
				&& drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
			float width = drawable.getIntrinsicWidth();
			float height = drawable.getIntrinsicHeight();
			float widthScale = viewWidth / width;
			// Example: a 1000x5000 image in a 1000x1600 view has widthScale 1 and a fitted height
			// of 5000, above 3200, so it fills the width; checkBounds then leaves its top at the
			// view's top.
			if (supportExtraLong && height * widthScale > viewHeight * EXTRA_LONG_RATIO) {
				baseMatrix.setScale(widthScale, widthScale);
			} else {
				// Otherwise the whole image fits and is centred: the same 1000x5000 image scales
				// by 0.32 to a strip 320 pixels wide.
				baseMatrix.setRectToRect(new RectF(0, 0, width, height), new RectF(0, 0, viewWidth, viewHeight),
						Matrix.ScaleToFit.CENTER);
			}
		}
		// applyMatrix also runs checkBounds, which centres the fitted image on any axis where it
		// is smaller than the view.
		applyMatrix();
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
			int oldBottom) {
		// Only a size change refits; a move that keeps the size keeps the current zoom and pan,
		// which update would reset.
		if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
			update();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Without a drawable the event is not consumed, so the view handles it as if no listener
		// were set.
		if (imageView.getDrawable() == null) {
			return false;
		}
		ViewParent parent = imageView.getParent();
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && parent != null) {
			// Keep the touch until a drag reaches an edge; then the parent (a pager) may take it.
			parent.requestDisallowInterceptTouchEvent(true);
		}
		// Both detectors see every event; onScroll asks the scale detector so that a pinch does
		// not also pan.
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// Every event is consumed, so the ImageView's own click handling never runs; taps and long
		// presses reach callers only through the listeners set here.
		return true;
	}

	// --------------------------------------------------------------------------

	private float getScale() {
		// The zoom is read from suppMatrix alone, so 1 means the fitted size whatever baseMatrix
		// scales by; zoom is always uniform, so the x scale stands for both axes.
		suppMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	private RectF getDisplayRect() {
		Drawable drawable = imageView.getDrawable();
		if (drawable == null) {
			return null;
		}
		// Maps the drawable's own bounds through base then supp, giving where the image lies in
		// view coordinates.
		displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		drawMatrix.mapRect(displayRect);
		return displayRect;
	}

	private void applyMatrix() {
		// checkBounds runs first and itself overwrites drawMatrix through getDisplayRect, so
		// drawMatrix is rebuilt afterwards from the corrected suppMatrix.
		checkBounds();
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		imageView.setImageMatrix(drawMatrix);
	}

	/** Centres an axis smaller than the view and leaves no gap at the edges of a larger one. */
	private void checkBounds() {
		RectF rect = getDisplayRect();
		if (rect == null) {
			return;
		}
		float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
		float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
		// The correction is appended to suppMatrix, so it stays in place through later gestures.
		suppMatrix.postTranslate(delta(rect.left, rect.right, viewWidth), delta(rect.top, rect.bottom, viewHeight));
	}

	/**
	 * Returns the shift for one axis, start and end being the image edges and size the view
	 * length. An image no longer than the view is centred: 300 wide at 0 in 1000 gives 350. A
	 * longer one is pulled back to close a gap: edges 50 and 1550 give -50, edges -600 and 900
	 * give 100; otherwise 0.
	 */
	private static float delta(float start, float end, float size) {
		if (end - start <= size) {
			return (size - (end - start)) / 2 - start;
		} else if (start > 0) {
			return -start;
		} else if (end < size) {
			return size - end;
		}
		return 0;
	}

	private void zoomTo(float scale, float focusX, float focusY) {
		// Turns the wanted absolute zoom into a relative factor: from 1.5 to 2 it scales by 2 /
		// 1.5 ≈ 1.33 about the focus point.
		float factor = scale / getScale();
		suppMatrix.postScale(factor, factor, focusX, focusY);
		applyMatrix();
	}

	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// The result is clamped, not the factor: at 2.8 a factor of 1.2 asks for 3.36 and
			// lands on 3.
			float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, getScale() * detector.getScaleFactor()));
			zoomTo(scale, detector.getFocusX(), detector.getFocusY());
			return true;
		}
	}

	private class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			// Claiming the down event keeps the detector delivering scrolls, taps and long presses
			// for the rest of the gesture.
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// While a pinch is in progress, scrolls are swallowed so the moving focus does not pan
			// the image as well.
			if (scaleDetector.isInProgress()) {
				return true;
			}
			// Copied because getDisplayRect returns the same RectF each time; without the copy,
			// before and after would be one object and always equal.
			RectF before = new RectF(getDisplayRect());
			// The distances are the finger's travel reversed, so negating them moves the image
			// with the finger; applyMatrix then clamps it at the edges.
			suppMatrix.postTranslate(-distanceX, -distanceY);
			applyMatrix();
			RectF after = getDisplayRect();
			ViewParent parent = imageView.getParent();
			// A horizontal drag that moved the image no further hands the gesture to the parent.
			if (parent != null && Math.abs(distanceX) > Math.abs(distanceY) && before.left == after.left) {
				parent.requestDisallowInterceptTouchEvent(false);
			}
			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			float scale = getScale();
			// Steps the zoom 1 → 2 → 3 → 1 about the tapped point: below MID it goes to MID, below
			// MAX to MAX, and at MAX back to the fitted size.
			zoomTo(scale < MID_SCALE ? MID_SCALE : (scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE), e.getX(), e.getY());
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			// With no listener the tap is left unhandled.
			if (photoTapListener == null) {
				return false;
			}
			// Fires only for confirmed single taps, never for the first tap of a double tap.
			// Example: with the image shown from x 100 to 900, a tap at 500 reports x 0.5.
			RectF rect = getDisplayRect();
			if (rect != null && rect.contains(e.getX(), e.getY())) {
				photoTapListener.onPhotoTap(imageView, (e.getX() - rect.left) / rect.width(),
						(e.getY() - rect.top) / rect.height());
			} else {
				photoTapListener.onOutsidePhotoTap();
			}
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			// A long press is dropped when no listener is set.
			if (longClickListener != null) {
				longClickListener.onLongClick(imageView);
			}
		}
	}

}
