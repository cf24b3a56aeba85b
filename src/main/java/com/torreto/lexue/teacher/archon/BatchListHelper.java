/*
 * Wraps a BatchListView found by id or passed in, and forwards list, adapter, selection and click
 * calls to it. Each constructor binds the list first and then sets its footer layout, with 0
 * meaning the default list_item_footer layout. Items are added through the view's ModelAdapter,
 * and after every add or replace the footer is shown or hidden by item count and the loading state
 * is cleared.
 */
package com.torreto.lexue.teacher.archon;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.base.ModelAdapter;
import com.torreto.lexue.teacher.model.base.ModelImpl;
import com.torreto.lexue.teacher.ui.BatchListView;

import java.util.Collection;

public class BatchListHelper {
    private Activity activity;
    private BatchListView listView;

    public BatchListHelper(Activity activity, int listViewId) {
        this.activity = activity;
        // The list must be bound before applyFooter, which calls setFooterLayout on it.
        bindListView(listViewId);
        applyFooter(0);
    }

    public BatchListHelper(Activity activity, View listView) {
        this.activity = activity;
        this.listView = (BatchListView) listView;
        applyFooter(0);
    }

    public BatchListHelper(Activity activity, int listViewId, int footerId) {
        this.activity = activity;
        bindListView(listViewId);
        applyFooter(footerId);
    }

    public BatchListHelper(Activity activity, View listView, int footerId) {
        this.activity = activity;
        this.listView = (BatchListView) listView;
        applyFooter(footerId);
    }

    private void bindListView(int listViewId) {
        listView = (BatchListView) this.activity.findViewById(listViewId);
    }

    private void applyFooter(int footerId) {
        // A footerId of 0 picks R.layout.list_item_footer; any other value is used as the layout
        // id as given.
        listView.setFooterLayout(
                footerId == 0 ? R.layout.list_item_footer : footerId
        );
    }

    public BatchListView getListView() {
        return listView;
    }

    public ModelAdapter<ModelImpl> getAdapter() {
        return listView.getProtoAdapter();
    }

    public void setAdapter(ModelAdapter<ModelImpl> adapter) {
        listView.setModel(adapter);
    }

    public ModelImpl getItem(int posKey) {
        return listView.getModel(posKey);
    }

    public void setSelection(int i) {
        listView.setSelection(i);
    }

    public void setSelectionFromTop(int i, int i2) {
        listView.setSelectionFromTop(i, i2);
    }

    public void notifyDataChanged() {
        getAdapter().notifyDataSetChanged();
    }

    public boolean isItemAvailable(int i) {
        return listView.isItemAvailable(i);
    }

    public int getCount() {
        // Reports 0 when the list has no adapter yet instead of calling size on null.
        return getAdapter() == null ? 0 : getAdapter().size();
    }

    public void stopLoading() {
        listView.finishLoading();
    }

    /**
     * A null list adds nothing but still updates the footer. Returns the new item count, for
     * example 10 existing items plus 5 added gives 15.
     */
    public int addItems(Collection<? extends ModelImpl> list) {
        if (list != null) {
            getAdapter().addAll(list);
        }
        updateFooterState();
        return getCount();
    }

    /**
     * Clears the adapter and then adds the list, so 10 old items replaced by 5 new ones returns 5,
     * and a null list returns 0.
     */
    public int replaceItems(Collection<? extends ModelImpl> list) {
        getAdapter().clear();
        return addItems(list);
    }

    /**
     * With no items the footer is hidden and otherwise shown; finishLoading is then called in both
     * cases to end the loading state.
     */
    public void updateFooterState() {
        if (getCount() == 0) {
            listView.hideFooter();
        } else {
            listView.showFooter();
        }
        listView.finishLoading();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
