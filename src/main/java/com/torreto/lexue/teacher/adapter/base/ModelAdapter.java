/*
 * A common contract for adapters over model items: attaching to a view group, adding and removing
 * items, selecting by index or by item, and a cache size. ModelArrayAdapter and
 * ModelStatePagerAdapter implement it.
 */
package com.torreto.lexue.teacher.adapter.base;

import android.view.ViewGroup;

import java.util.Collection;
import java.util.List;

/**
 * 该接口定了适配器的功能，基本就是增删查 Item
 *
 * */
public interface ModelAdapter<T> {
    void attachTo(ViewGroup viewGroup);

    void clear();

    void setCacheSize(int cacheSize);

    int getCacheSize();

    T itemAt(int position);

    /*-------------------------------*/

    void setSelectedIndex(int index);
    int getSelectedIndex();

    void add(T item);
    void remove(T item);
    void addAll(Collection<? extends T> items);

    void removeAt(int position);

    List<T> getItems();

    void reset();

    void removeSelected();
    T getSelected();
    void select(T item);
    void notifyDataSetChanged();

    /*--------------------------------------*/

    int size();

}
