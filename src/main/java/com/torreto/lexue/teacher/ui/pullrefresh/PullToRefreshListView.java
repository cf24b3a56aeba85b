/*
 * Stacks a hidden ProgressBar above a RefreshableListView and takes over downward drags while the
 * list cannot scroll up. onInterceptTouchEvent decides when a drag becomes a pull. onTouchEvent
 * then shows the row once the drag is long enough and, on release, calls the refresh listener;
 * refreshComplete hides the row again. A scroll listener on the inner list turns positions into
 * edge callbacks: load-more when scrolling stops at the end, and a single call each time the last
 * or the first row comes into view.
 */
package com.torreto.lexue.teacher.ui.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * A RefreshableListView under a refresh row: pulling the list down from its top shows the row and
 * asks for a refresh. Scrolling to the last row reports the end of the list.
 */
public class PullToRefreshListView extends LinearLayout {
    private final ProgressBar headerView;
    private final RefreshableListView listView;
    private PullRefreshView.OnRefreshListener refreshListener;
    private PullRefreshView.OnLoadMoreListener loadMoreListener;
    /**
     * Told each time the last row comes into view, not on every scroll event.
     */
    private PullRefreshView.OnRetryListener lastItemVisibleListener;
    /**
     * Told each time row 0 comes back to the top, not on every scroll event.
     */
    private PullRefreshView.OnEmptyListener firstItemVisibleListener;
    private boolean pullEnabled = true;
    /**
     * While true, touches go straight to the list, so a second pull cannot start during a refresh.
     */
    private boolean refreshing;
    /**
     * Minimum drag in pixels before a move counts as a pull, so taps and small jitters still reach
     * the list.
     */
    private final int touchSlop;
    /**
     * 60dp in pixels (180 px at density 3.0); a drag longer than this shows the row and refreshes
     * on release.
     */
    private final int pullDistance;
    /**
     * Y of the last ACTION_DOWN seen while intercepting; every later drag distance is measured
     * from it.
     */
    private float downY;
    /**
     * True from the move that starts a pull until the finger lifts or the gesture is cancelled; it
     * sends events to onTouchEvent.
     */
    private boolean pulling;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (60 * getResources().getDisplayMetrics().density);
        headerView = new ProgressBar(context);
        headerView.setVisibility(View.GONE);
        LayoutParams headerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        headerParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(headerView, headerParams);
        listView = new RefreshableListView(context);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Edge state from the previous onScroll, so each edge callback fires on the change
            // into view rather than on every frame.
            private boolean lastVisible;
            private boolean firstVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Load-more fires only when scrolling comes to rest with the last row in view,
                // once per stop.
                if (scrollState == SCROLL_STATE_IDLE && lastVisible && loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The last row is in view when the visible range reaches the end, e.g. first 7,
                // count 3, total 10 gives true; an empty list never counts.
                boolean last = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
                // Also true for an empty list, whose first position is 0.
                boolean first = firstVisibleItem == 0;
                if (last && !lastVisible && lastItemVisibleListener != null) {
                    lastItemVisibleListener.onRetry();
                }
                if (first && !firstVisible && firstItemVisibleListener != null) {
                    firstItemVisibleListener.onEmpty();
                }
                // Kept for the next call, which compares against them.
                lastVisible = last;
                firstVisible = first;
            }
        });
        // The list fills all the space below the header row.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RefreshableListView getRefreshableView() {
        return listView;
    }

    public void setOnRefreshListener(PullRefreshView.OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(PullRefreshView.OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnLastItemVisibleListener(PullRefreshView.OnRetryListener listener) {
        lastItemVisibleListener = listener;
    }

    public void setOnFirstItemVisibleListener(PullRefreshView.OnEmptyListener listener) {
        firstItemVisibleListener = listener;
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        pullEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    // Shows or hides the refresh row; showing it reloads the list from its first row.
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        headerView.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        if (refreshing) {
            // reload does nothing while the list is loading a page, so the row can appear without
            // a second request going out.
            listView.reload();
        }
    }

    public void refreshComplete() {
        // Only hides the row; the list's own loading flag is cleared through its finishLoading.
        setRefreshing(false);
    }

    private boolean isListAtTop() {
        // An empty list counts as at the top; otherwise it is at the top when it cannot scroll any
        // further up (direction -1).
        return listView.getChildCount() == 0 || !listView.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves every event, scrolling included, to the list while pulling is
        // disabled or a refresh runs.
        if (!pullEnabled || refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts fresh, so a pull never carries over from an earlier one.
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move past the touch slop that starts at the top becomes a pull;
                // upward moves and moves in a scrolled list stay with the list.
                if (event.getY() - downY > touchSlop && isListAtTop()) {
                    pulling = true;
                }
                break;
        }
        // Once this is true the layout takes the rest of the gesture, and the list receives a
        // cancel.
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            // Outside a pull the layout behaves as a plain LinearLayout.
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The row follows the finger: it is visible only while the drag exceeds
                // pullDistance, so pulling back hides it again.
                headerView.setVisibility(event.getY() - downY > pullDistance ? View.VISIBLE : View.GONE);
                break;
            case MotionEvent.ACTION_UP:
                pulling = false;
                // A release past the threshold refreshes; a shorter release, or a missing
                // listener, only hides the row.
                if (event.getY() - downY > pullDistance && refreshListener != null) {
                    // The listener shows the refresh row, which reloads the list.
                    refreshListener.onRefresh();
                } else {
                    headerView.setVisibility(View.GONE);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel drops the pull and hides the row without refreshing.
                pulling = false;
                headerView.setVisibility(View.GONE);
                break;
        }
        // Consumes every event of a pull, so none of them reach the list.
        return true;
    }
}
