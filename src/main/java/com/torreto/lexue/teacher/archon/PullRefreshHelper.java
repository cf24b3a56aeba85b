/*
 * Drives a pull-to-refresh list: it wires refresh, load-more, footer and edge listeners to the
 * PullToRefreshListView and exposes its inner RefreshableListView and ModelAdapter. Most state
 * changes are posted through Handlers with fixed delays, so callers see results a little later on
 * the same looper. The refreshing and loadingMore flags are shared with the posted runnables and
 * listeners of this package, and loadingMore stops a second loadMore until RefreshFinishRunnable
 * clears it. The optional empty-list, no-data, has-data and first-load listeners let the screen
 * react to the result of each load.
 */
package com.torreto.lexue.teacher.archon;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.base.ModelAdapter;
import com.torreto.lexue.teacher.model.base.ModelImpl;
import com.torreto.lexue.teacher.ui.pullrefresh.PullToRefreshListView;
import com.torreto.lexue.teacher.ui.pullrefresh.RefreshableListView;

import java.util.Collection;

public class PullRefreshHelper {
    PullToRefreshListView listView;
    RefreshableListView refreshableView;
    RefreshFinishListener refreshFinishListener;
    EmptyListListener emptyListListener;
    NoDataListener noDataListener;
    private HasDataListener hasDataListener;
    private FirstLoadListener firstLoadListener;
    /**
     * Set by loadMore; while it is true refreshIfIdle does not start a refresh.
     */
    boolean refreshing = false;
    /**
     * True from loadMore until RefreshFinishRunnable runs 150 ms later.
     */
    boolean loadingMore;
    private boolean canLoadMore, pendingLoad;
    private Activity activity;

    public PullRefreshHelper(Activity activity, int listViewId) {
        this.activity = activity;
        listView = (PullToRefreshListView) this.activity.findViewById(listViewId);
        initListeners();
    }

    public PullRefreshHelper(Activity activity, View view) {
        this.activity = activity;
        listView = (PullToRefreshListView) view;
        initListeners();
    }

    private void initListeners() {
        // The inner list is fetched once here and used by every other method, so the view passed
        // to the constructor must already hold it.
        refreshableView = listView.getRefreshableView();
        RefreshableListView refreshable = refreshableView;
        refreshable.setFooterLayout(R.layout.list_item_footer);
        refreshable.setOnFooterClickListener(new PullRefreshListener(this));
        listView.setOnRefreshListener(new ArchonRefreshListener(this));
        listView.setOnLoadMoreListener(new ArchonLoadMoreListener(this));
        listView.setOnLastItemVisibleListener(new ArchonListRetryListener(this));
        listView.setOnFirstItemVisibleListener(new ArchonEmptyViewListener(this));
        loadingMore = false;
        pendingLoad = false;
    }

    public void loadMoreIfNeeded() {
        // All three must hold; pendingLoad is cleared first so the same pending load is not
        // started twice.
        if (canLoadMore && pendingLoad && listView != null) {
            pendingLoad = false;
            startRefresh();
        }
    }

    public boolean refreshIfIdle() {
        if (refreshing) {
            return false;
        }
        startRefresh();
        return true;
    }

    final void startRefresh() {
        // Sets the adapter's cache size to 0 and ends any footer loading before the refresh is
        // shown 100 ms later.
        getAdapter().setCacheSize(0);
        refreshableView.finishLoading();
        new Handler().postDelayed(new ArchonShowRefreshRunnable(this), 100L);
    }

    public boolean isRefreshing() {
        return listView != null && listView.isRefreshing();
    }

    /**
     * The two posted steps run 500 ms and 1000 ms after the call.
     */
    public void postDelayedReset() {
        new Handler().postDelayed(new ArchonRefreshDoneRunnable(this), 500L);
        new Handler().postDelayed(new ArchonResetLoadingRunnable(this), 1000L);
    }

    public void updateFooterState() {
        // With no items the footer is hidden, otherwise shown; the delayed reset is posted in both
        // cases.
        if (getItemCount() == 0) {
            refreshableView.hideFooter();
        } else {
            refreshableView.showFooter();
        }
        postDelayedReset();
    }

    /**
     * Empties the adapter and its cache, then updates the footer, which hides it because the count
     * is now 0.
     */
    public void clearAndReload() {
        getAdapter().setCacheSize(0);
        getAdapter().clear();
        updateFooterState();
    }

    public void setRefreshEnabled(boolean flag) {
        listView.setPullToRefreshEnabled(flag);
    }

    public void setCurrentPosition(int i) {
        getAdapter().setCacheSize(i);
    }

    public void endRefresh() {
        refreshableView.showFooter();
        refreshableView.hideFooter();
        postDelayedReset();
    }

    /**
     * A non-empty list is handed to ArchonDataLoadedRunnable 200 ms later; a null or empty list
     * hides the footer at once.
     */
    public void loadData(Collection<? extends ModelImpl> list) {
        if (list != null && list.size() > 0) {
            postDelayedReset();
            new Handler().postDelayed(new ArchonDataLoadedRunnable(this, list), 200L);
        } else {
            refreshableView.hideFooter();
            boolean itemIsEmpty = getItemCount() == 0;
            // For an empty adapter the empty-list listener takes precedence, and the no-data
            // listener is used only when none is set.
            if (itemIsEmpty) {
                if (emptyListListener != null) {
                    emptyListListener.onEmptyList();
                } else if (noDataListener != null) {
                    noDataListener.onNoData();
                }
            } else if (noDataListener != null) {
                noDataListener.onNoData();
            }
            postDelayedReset();
        }
    }

    public void loadMore() {
        // A second call within the 150 ms before RefreshFinishRunnable runs is ignored.
        if (loadingMore) {
            return;
        }
        refreshing = true;
        loadingMore = true;
        // An empty list calls the first-load listener if set; otherwise the has-data listener is
        // called if set.
        if (getItemCount() == 0 && firstLoadListener != null) {
            firstLoadListener.onFirstLoad();
        } else if (hasDataListener != null) {
            hasDataListener.onHasData();
        }
        // RefreshFinishRunnable calls refreshFinishListener, so that listener should be set before
        // loadMore runs.
        new Handler().postDelayed(new RefreshFinishRunnable(this), 150L);
    }

    public RefreshableListView getRefreshableView() {
        return refreshableView;
    }

    public ModelAdapter<ModelImpl> getAdapter() {
        return refreshableView.getProtoAdapter();
    }

    public PullToRefreshListView getListView() {
        return listView;
    }

    public ModelImpl getItem(int i) {
        return refreshableView.getModel(i);
    }

    public boolean isItemAvailable(int i) {
        return refreshableView.isItemAvailable(i);
    }

    public void notifyDataChanged() {
        getAdapter().notifyDataSetChanged();
    }

    public void setCanLoadMore(boolean flag) {
        canLoadMore = flag;
    }

    public void setRefreshing(boolean flag) {
        listView.setRefreshing(flag);
    }

    public void setAdapterModel(ModelAdapter<ModelImpl> modelAdapter) {
        refreshableView.setModel(modelAdapter);
    }

    public void setAdapterModelAndCheck(ModelAdapter<ModelImpl> modelAdapter) {
        setAdapterModel(modelAdapter);
        // The empty-state check runs 250 ms after the adapter is set.
        new Handler().postDelayed(new EmptyStateRunnable(this), 250L);
    }

    public int getItemCount() {
        return getAdapter().size();
    }

    public void setSelection(int i) {
        refreshableView.setSelection(i);
    }

    public void setSelectionOffset(int i, int j) {
        // Adds the header count so i indexes the data rows; with one header, i = 3 selects list
        // position 4, placed j pixels from the top.
        refreshableView.setSelectionFromTop(refreshableView.getHeaderViewsCount() + i, j);
    }

    @TargetApi(11)
    public void smoothScrollTo(int first, int last) {
        // From API 11 the second argument is the pixel offset from the top; on older versions it
        // is ignored and the list only scrolls to the first position.
        if (Build.VERSION.SDK_INT >= 11) {
            refreshableView.smoothScrollToPositionFromTop(first, last);
        } else {
            refreshableView.smoothScrollToPosition(first);
        }
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        refreshableView.setOnItemClickListener(listener);
    }

    public void setItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        refreshableView.setOnItemLongClickListener(listener);
    }

    public void setRefreshFinishListener(RefreshFinishListener listener) {
        refreshFinishListener = listener;
    }

    public void setEmptyListListener(EmptyListListener listener) {
        emptyListListener = listener;
    }

    public void setNoDataListener(NoDataListener listener) {
        noDataListener = listener;
    }

    public void setHasDataListener(HasDataListener listener) {
        hasDataListener = listener;
    }

    public void setFirstLoadListener(FirstLoadListener listener) {
        firstLoadListener = listener;
    }

    public interface LoadStartListener {
        void onLoadStart();
    }

    public interface RefreshFinishListener {
        void onRefreshFinished();
    }

    public interface EmptyListListener {
        void onEmptyList();
    }

    public interface NoDataListener {
        void onNoData();
    }

    public interface HasDataListener {
        void onHasData();
    }

    public interface FirstLoadListener {
        void onFirstLoad();
    }

}
