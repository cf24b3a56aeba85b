/*
 * ListView of ModelImpl items with one optional loading footer, wired to its adapter through
 * setModel. Callers pass adapter positions. getModel and isItemAvailable shift past the header
 * rows and leave header and footer rows out of the count. setFooterLayout builds the footer once
 * and may later swap its layout. showFooter and hideFooter only toggle its visibility.
 * finishLoading clears the loading flag and hides the footer.
 */
package com.torreto.lexue.teacher.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.torreto.lexue.teacher.adapter.base.ModelAdapter;
import com.torreto.lexue.teacher.model.base.ModelImpl;

/**
 * ListView bound to a ModelAdapter, with a footer row that shows while the list loads.
 * Positions are the adapter's positions, header rows not counted.
 */
public class BatchListView extends ListView {
    private ModelAdapter<ModelImpl> protoAdapter;
    // The footer layout sits in a container so that hiding it leaves no empty row.
    private FrameLayout footerContainer;
    private View footerView;
    /**
     * In this class only finishLoading writes it. Being protected, subclasses can set it.
     */
    protected boolean loading;

    public BatchListView(Context context) {
        super(context);
    }

    public BatchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BatchListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setModel(ModelAdapter<ModelImpl> adapter) {
        protoAdapter = adapter;
        adapter.attachTo(this);
    }

    public ModelAdapter<ModelImpl> getProtoAdapter() {
        return protoAdapter;
    }

    public ModelImpl getModel(int position) {
        // With one header view, getModel(0) reads getItemAtPosition(1). Positions out of range
        // return null without touching the adapter.
        return isItemAvailable(position) ? (ModelImpl) getItemAtPosition(getHeaderViewsCount() + position) : null;
    }

    public boolean isItemAvailable(int position) {
        // getAdapter() is the list's own adapter, which counts header and footer rows. Example: 2
        // headers, 1 footer and 10 items give 13, so positions 0 to 9 are valid. A null
        // protoAdapter is checked first.
        return protoAdapter != null && position >= 0
                && position < getAdapter().getCount() - getHeaderViewsCount() - getFooterViewsCount();
    }

    public void setFooterLayout(int layoutId) {
        // The container is created and added as a non-selectable footer only on the first call.
        // Later calls replace only the layout inside it.
        if (footerContainer == null) {
            footerContainer = new FrameLayout(getContext());
            addFooterView(footerContainer, null, false);
        }
        footerContainer.removeAllViews();
        footerView = View.inflate(getContext(), layoutId, null);
        footerContainer.addView(footerView);
        // Each new footer layout starts hidden until showFooter.
        footerView.setVisibility(View.GONE);
    }

    protected View getFooterView() {
        return footerView;
    }

    public void showFooter() {
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
        }
    }

    public void hideFooter() {
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
    }

    public boolean isFooterShown() {
        return footerView != null && footerView.getVisibility() == View.VISIBLE;
    }

    public void finishLoading() {
        loading = false;
        hideFooter();
    }
}
