/*
 * A fragment state pager adapter over ModelImpl items that implements the raw ModelAdapter type.
 * Its Object-typed methods therefore cast to ModelImpl and throw ClassCastException on anything
 * else. Subclasses build the Fragment for each position in getItem. add, remove and addAll only
 * change the list held by reference, so callers call notifyDataSetChanged afterwards.
 */
package com.torreto.lexue.teacher.adapter.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.torreto.lexue.teacher.model.base.ModelImpl;

import java.util.Collection;
import java.util.List;

public abstract class ModelStatePagerAdapter extends FragmentStatePagerAdapter implements
        ModelAdapter {

    private List<ModelImpl> items;
    /**
     * Not set in the constructor, so it starts at 0 and the first item counts as selected until it
     * is changed.
     */
    private int selectedIndex;
    private FragmentActivity activity;
    private int cacheSize;

    public ModelStatePagerAdapter(FragmentActivity activity, List<ModelImpl> items) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
        this.items = items;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    @Override
    public int getCount() {
        return size();
    }

    @Override
    public int size() {
        // size and itemAt treat a null list as empty; the adding, removing and clearing methods
        // need a non-null list.
        return items != null ? items.size() : 0;
    }

    public List<ModelImpl> getItems() {
        return items;
    }

    @Override
    public void add(Object item) {
        addItem((ModelImpl) item);
    }

    @Override
    public ModelImpl itemAt(int index) {
        // Returns null when the list is null or the index is negative or at or past its size.
        return items != null && index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public void addItem(ModelImpl item) {
        items.add(item);
    }

    @Override
    public void addAll(Collection collection) {
        items.addAll(collection);
    }

    @Override
    public void clear() {
        // Disposes each item, looked up by index through itemAt, before the list is cleared.
        for (int i = 0, count = getCount(); i < count; ++i) {
            itemAt(i).dispose();
        }
        items.clear();
    }

    /**
     * 删除当前已经选中的项目
     */
    public void removeSelected() {
        // An out-of-range selectedIndex makes itemAt return null, and removing null takes out only
        // a null entry, if the list has one.
        removeAt(selectedIndex);
    }

    public void removeAt(int index) {
        final ModelImpl item = itemAt(index);
        removeItem(item);
    }

    public void removeItem(ModelImpl item) {
        items.remove(item);
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void select(Object item) {
        selectItem((ModelImpl) item);
    }

    public void selectItem(ModelImpl item) {
        // indexOf uses equals and gives -1 for an item that is not in the list.
        this.selectedIndex = getItems().indexOf(item);
    }

    public ModelImpl getSelectedItem() {
        return itemAt(selectedIndex);
    }

    @Override
    public Object getSelected() {
        return getSelectedItem();
    }

    @Override
    public void remove(Object item) {
        removeItem((ModelImpl) item);
    }

    @Override
    public abstract Fragment getItem(int position);

    /**
     * The view group must be a ViewPager, or the cast throws ClassCastException.
     */
    @Override
    public void attachTo(ViewGroup viewGroup) {
        ((ViewPager) viewGroup).setAdapter(this);
    }

    @Override
    public void reset() { }

}
