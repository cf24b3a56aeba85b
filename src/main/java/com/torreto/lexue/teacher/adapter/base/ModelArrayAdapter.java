/*
 * An ArrayAdapter of ModelImpl items for list and grid views that also implements ModelAdapter. It
 * adds a selected index, a cache size, and disposal of items when they are removed or cleared. The
 * selection is kept only as an index, found by equality.
 */
package com.torreto.lexue.teacher.adapter.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;

import com.torreto.lexue.teacher.model.base.ModelImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ModelArrayAdapter extends ArrayAdapter<ModelImpl> implements ModelAdapter<ModelImpl> {

    private int cacheSize;
    private AbsListView listView;
    /**
     * -1 means nothing is selected; removeSelected does nothing in that case.
     */
    private int selectedIndex;

    public ModelArrayAdapter(Context context, List<ModelImpl> items, AbsListView listView) {
        super(context, 0, items);
        this.listView = listView;
        cacheSize = 0;
        selectedIndex = -1;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void addAll(Collection<? extends ModelImpl> collection) {
        // ArrayAdapter.addAll exists only from API 11. Older versions add one item at a time, and
        // under ArrayAdapter's default setting each add sends its own change notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            super.addAll(collection);
        } else {
            for (ModelImpl object : collection) {
                super.add(object);
            }
        }
    }


    @Override
    public ModelImpl itemAt(int index) {
        // Looks the item up through the adapter currently set on the view given to the
        // constructor, not through this adapter's own storage.
        return (ModelImpl) listView.getAdapter().getItem(index);
    }

    @Override
    public int size() {
        return getCount();
    }

    @Override
    public void attachTo(ViewGroup viewGroup) {
        // From API 11, any AbsListView takes the adapter directly. Older versions handle only
        // ListView and GridView, and other view groups are left without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ((AbsListView) viewGroup).setAdapter(this);
        } else if (viewGroup instanceof ListView) {
            ((ListView) viewGroup).setAdapter(this);
        } else if (viewGroup instanceof GridView) {
            ((GridView) viewGroup).setAdapter(this);
        }
    }

    @Override
    public void clear() {
        // Each non-null item is disposed before the list is emptied.
        for (int i = 0, count = getCount(); i < count; ++i) {
            final ModelImpl item = getItem(i);
            if (item != null) {
                item.dispose();
            }
        }
        super.clear();
    }

    /**
     * 删除当前已经选中的项目
     * */
    public void removeSelected() {
        if (selectedIndex < 0) {
            return;
        }
        removeAt(selectedIndex);
    }

    @Override
    public ModelImpl getSelected() {
        return getSelectedItem();
    }

    public ModelImpl getSelectedItem() {
        return itemAt(selectedIndex);
    }

    public List<ModelImpl> getItems() {
        final int count = size();
        final List<ModelImpl> items = new ArrayList<>();
        // Builds a new list on every call, so changing the returned list does not change the
        // adapter.
        for (int i = 0; i < count; i++) {
            items.add(getItem(i));
        }
        return items;
    }

    @Override
    public void select(ModelImpl item) {
        selectItem(item);
    }

    public void selectItem(ModelImpl item) {
        // indexOf compares with equals and gives the first match, or -1 when the item is absent.
        this.selectedIndex = getItems().indexOf(item);
    }

    /**
     * Disposes the item and then removes it; selectedIndex is left unchanged.
     */
    public void removeAt(int index) {
        final ModelImpl item = itemAt(index);
        item.dispose();
        remove(item);
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void reset() { }

}
