/*
 * A fragment pager adapter over a list of BaseFragment pages. The list is kept by reference, so
 * the caller's changes to it show here. addItem and removeItem change the list and then notify the
 * pager.
 */
package com.torreto.lexue.teacher.adapter.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torreto.lexue.teacher.activity.base.BaseFragment;

import java.util.List;

public class ModelPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> items;

    public ModelPagerAdapter(FragmentManager fm, List<BaseFragment> items) {
        super(fm);
        this.items = items;
    }

    public BaseFragment itemAt(int index) {
        // An index at or past the end gives null, while a negative index reaches List.get and
        // throws.
        return index < items.size() ? items.get(index) : null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return itemAt(position);
    }

    public void removeItem(BaseFragment item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void addItem(BaseFragment item) {
        items.add(item);
        notifyDataSetChanged();
    }

}
