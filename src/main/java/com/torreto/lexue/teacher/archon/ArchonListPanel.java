/*
 * Connects a post list to a pull-to-refresh helper, for an activity layout or a fragment's root
 * view. setAdapter gives the adapter to both the base controller and the helper. The public
 * methods pass refresh, reload, load-more and listener setup on to that helper. The list starts
 * refreshing, with zero-height dividers.
 */
package com.torreto.lexue.teacher.archon;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.TopicPostAdapter;

/**
 * 帖子列表控制
 */
public class ArchonListPanel extends PostMenuController {

    private PullRefreshHelper listController;

    public ArchonListPanel(Activity activity, PanelSlideHelper callback) {
        super(activity, callback);

        // Given here as a view id, whereas the fragment constructor passes the view found under
        // its root.
        listController = new PullRefreshHelper(getActivity(),
                R.id.listView);
        initList();
    }

    public ArchonListPanel(Fragment fragment, View root,
                           PanelSlideHelper callback) {
        super(fragment, root, callback);

        listController = new PullRefreshHelper(getActivity(),
                root.findViewById(R.id.listView));
        initList();
    }

    private void initList() {
        listController.getRefreshableView().setDividerHeight(0);
        listController.setRefreshing(true);
    }

    @Override
    protected void scrollToPosition(int position) {
        // Scrolls to the adapter's selected row, using position as the offset.
        listController.setSelectionOffset(
                listController.getAdapter().getSelectedIndex(), position);
    }

    @Override
    protected void onDataChanged() {
        // Only an empty adapter updates the footer; other changes leave it alone.
        if (getAdapter().size() <= 0) {
            listController.updateFooterState();
        }
    }

    @Override
    public TopicPostAdapter setAdapter(TopicPostAdapter adapter) {
        super.setAdapter(adapter);
        listController.setAdapterModel(adapter);
        return adapter;
    }

    public void init() {
        listController.refreshIfIdle();
    }

    public void bindAdapterCallbacks() {
        listController.clearAndReload();
    }

    public PullRefreshHelper bindCommentCallbacks() {
        return listController;
    }

    public void bindAdapterListeners() {
        listController.loadMore();
    }

    public void setOnRefreshListener(
            PullRefreshHelper.RefreshFinishListener listener) {
        listController.setRefreshFinishListener(listener);

    }

    public void setOnLoadListener(PullRefreshHelper.EmptyListListener listener) {
        listController.setEmptyListListener(listener);
    }
}
