/*
 * Adds one-request-at-a-time paging to BatchListView through the inherited loading flag.
 * onLoadMore and reload set the flag before calling the footer listener, and only finishLoading
 * clears it. PullToRefreshListView calls reload from setRefreshing, and onLoadComplete or
 * onRefreshComplete must follow each page, or every later request is ignored.
 */
package com.torreto.lexue.teacher.ui.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.torreto.lexue.teacher.ui.BatchListView;
import com.torreto.lexue.teacher.ui.list.OnFooterClickListener;

/**
 * The list inside a PullToRefreshListView. Its footer asks for the next page when tapped, or on
 * its own when the list is scrolled to its end.
 */
public class RefreshableListView extends BatchListView {
    /**
     * One callback serves both for the next page and for a full reload.
     */
    private OnFooterClickListener footerClickListener;

    {
        // A new list waits for the first page, which its screen asks for itself.
        loading = true;
    }

    public RefreshableListView(Context context) {
        super(context);
    }

    public RefreshableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFooterClickListener(OnFooterClickListener listener) {
        footerClickListener = listener;
    }

    @Override
    public void setFooterLayout(int layoutId) {
        super.setFooterLayout(layoutId);
        // Wires the footer that the parent class has just set up, so taps pass the same guard as
        // scrolling to the end.
        getFooterView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoadMore();
            }
        });
    }

    // Asks for the next page once, while the footer is shown and no page is loading.
    public void onLoadMore() {
        // While loading is still true from the initializer, nothing is requested until
        // finishLoading has run once.
        if (!loading && isFooterShown() && footerClickListener != null) {
            loading = true;
            footerClickListener.onFooterClick();
        }
    }

    // Empties the list and asks for its first page, unless a page is loading.
    public void reload() {
        if (!loading && footerClickListener != null) {
            loading = true;
            // Clears the old rows before asking, so the first page replaces the list; with no
            // adapter this step is skipped.
            if (getProtoAdapter() != null) {
                getProtoAdapter().clear();
            }
            footerClickListener.onFooterClick();
        }
    }

    // The last row came into view.
    public void onRetry() {
        onLoadMore();
    }

    // The top of the list came into view: with no items there is nothing to load below.
    public void onEmpty() {
        // No adapter or no rows hides the footer, so there is no row left to tap for more.
        if (getProtoAdapter() == null || getProtoAdapter().size() == 0) {
            hideFooter();
        }
    }

    // The footer stays after a page has loaded: it is the row that asks for the next one.
    @Override
    public void finishLoading() {
        // Clearing the flag here is what lets the next onLoadMore or reload go out.
        loading = false;
    }

    public void onLoadComplete() {
        // Both completion calls take the same path, since a page and a reload end the same way.
        finishLoading();
    }

    public void onRefreshComplete() {
        finishLoading();
    }

    public void scrollToTop() {
        // Jumps to the first row without animating.
        setSelection(0);
    }
}
