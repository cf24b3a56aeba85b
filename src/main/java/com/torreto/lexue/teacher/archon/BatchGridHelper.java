/*
 * Wraps a BatchGridView and routes list operations to the ModelAdapter held by that view, so
 * callers can add, clear, count and fetch grid items through one object. Most methods go through
 * getAdapter, which reads the adapter from the view on every call rather than caching it. As a
 * result they depend on setAdapter having been called first.
 */
package com.torreto.lexue.teacher.archon;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.torreto.lexue.teacher.adapter.base.ModelAdapter;
import com.torreto.lexue.teacher.model.base.ModelImpl;
import com.torreto.lexue.teacher.ui.BatchGridView;

import java.util.Collection;

public class BatchGridHelper {
    
    private Activity activity;
    private BatchGridView gridView;

    public BatchGridHelper(Activity activity, int viewId) {
        this.activity = activity;
        // The view found by id is cast to BatchGridView, so any other view type throws
        // ClassCastException here.
        gridView = (BatchGridView) this.activity.findViewById(viewId);
    }

    public BatchGridHelper(Activity activity, View rootView) {
        this.activity = activity;
        // rootView itself must be the BatchGridView, not a layout that contains it.
        gridView = (BatchGridView) rootView;
    }

    public GridView getGridView() {
        return gridView;
    }

    public ModelAdapter<ModelImpl> getAdapter() {
        return gridView.getProtoAdapter();
    }

    public void setAdapter(ModelAdapter<ModelImpl> adapter) {
        gridView.setModel(adapter);
    }

    public ModelImpl getItem(int position) {
        return gridView.getItemModel(position);
    }

    public void removeItem(int position) {
        // Sets position as the adapter's selected index and then refreshes; no adapter removal
        // call is made here, and the selection is what later add and remove steps act on.
        getAdapter().setSelectedIndex(position);
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        getAdapter().notifyDataSetChanged();
    }

    public int getCount() {
        return getAdapter().size();
    }

    public int setItems(Collection<? extends ModelImpl> collection) {
        // Returns 0 for null input; otherwise it returns the collection's size, taken before the
        // adapter is cleared and refilled.
        int newSize = 0;
        getAdapter().clear();
        if (collection != null) newSize = collection.size();
        getAdapter().addAll(collection);
        return newSize;
    }

    public void addItem(ModelImpl model) {
        getAdapter().add(model);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        gridView.setOnItemClickListener(listener);
    }

}
