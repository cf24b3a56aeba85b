/*
 * Wraps its inflated child between two hidden spinners and watches the child's touches.
 * onInterceptTouchEvent takes a gesture over only when the finger moves past the touch slop toward
 * an edge the child can no longer scroll. onTouchEvent then shows the matching spinner once the
 * pull passes 60 dp. Releasing beyond that distance sets busy and calls the header or footer
 * listener. busy blocks any new pull until the owner calls stopRefresh or stopLoadMore. The
 * spinners are added in onFinishInflate, so they exist only for instances inflated from a layout.
 */
package com.torreto.lexue.teacher.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Vertical layout around one scrolling child (a list, grid or scroll view from the layout):
 * pulling the child down past its top asks for a refresh, pulling it up past its end asks for more.
 * A spinner shows at the top or bottom until stopRefresh or stopLoadMore.
 */
public class PullToRefreshView extends LinearLayout {
    private ProgressBar headerView;
    private ProgressBar footerView;
    private OnHeaderRefreshListener headerRefreshListener;
    private OnFooterRefreshListener footerRefreshListener;
    /**
     * System touch slop in pixels; a drag must exceed it before it can count as a pull.
     */
    private final int touchSlop;
    private final int pullDistance;
    private float downY;
    // 1 while pulling down, -1 while pulling up, 0 otherwise
    private int pullDirection;
    /**
     * Set when a refresh or load-more starts. While set, no gesture is intercepted, so the child
     * scrolls normally.
     */
    private boolean busy;

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60 dp in pixels: at a density of 3 a pull must pass 180 px to trigger.
        pullDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = createSpinner();
        footerView = createSpinner();
        // Index 0 puts the header spinner above the inflated child, and the footer is appended
        // after it. That is why the child sits at index 1.
        addView(headerView, 0, spinnerParams());
        addView(footerView, spinnerParams());
    }

    private ProgressBar createSpinner() {
        ProgressBar spinner = new ProgressBar(getContext());
        spinner.setVisibility(View.GONE);
        return spinner;
    }

    private LayoutParams spinnerParams() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        return params;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerRefreshListener = listener;
    }

    public void stopRefresh() {
        busy = false;
        headerView.setVisibility(View.GONE);
    }

    public void stopLoadMore() {
        busy = false;
        footerView.setVisibility(View.GONE);
    }

    // The scrolling child from the layout, between the two spinners.
    private View getContent() {
        // With only the two spinners and no child from the layout, there is nothing to pull.
        return getChildCount() > 2 ? getChildAt(1) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View content = getContent();
        if (busy || content == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Each gesture starts with no direction, so an earlier pull does not carry over.
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // canScrollVertically(-1) false means the child is at its top, so a downward drag
                // is a pull rather than a scroll. A direction is taken only when a listener for it
                // is set.
                if (dy > touchSlop && headerRefreshListener != null && !content.canScrollVertically(-1)) {
                    pullDirection = 1;
                } else if (dy < -touchSlop && footerRefreshListener != null && !content.canScrollVertically(1)) {
                    pullDirection = -1;
                }
                break;
        }
        // Once this returns true, the rest of the gesture comes to onTouchEvent and the child
        // receives ACTION_CANCEL.
        return pullDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pullDirection == 0) {
            return super.onTouchEvent(event);
        }
        // Multiplying by the direction makes the distance positive in the pull's direction.
        // Pulling up 200 px gives (−200)·(−1) = 200, and pulling down gives negative values here.
        float distance = (event.getY() - downY) * pullDirection;
        ProgressBar spinner = pullDirection > 0 ? headerView : footerView;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The spinner appears only while the finger is beyond the threshold, so dragging
                // back hides it again.
                spinner.setVisibility(distance > pullDistance ? View.VISIBLE : View.GONE);
                break;
            case MotionEvent.ACTION_UP:
                if (distance > pullDistance) {
                    // busy is set before the listener runs, so a listener that calls stopRefresh
                    // or stopLoadMore at once clears it again.
                    busy = true;
                    spinner.setVisibility(View.VISIBLE);
                    if (pullDirection > 0) {
                        headerRefreshListener.onHeaderRefresh(this);
                    } else {
                        footerRefreshListener.onFooterRefresh(this);
                    }
                } else {
                    spinner.setVisibility(View.GONE);
                }
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never triggers, whatever its distance.
                spinner.setVisibility(View.GONE);
                pullDirection = 0;
                break;
        }
        return true;
    }
}
