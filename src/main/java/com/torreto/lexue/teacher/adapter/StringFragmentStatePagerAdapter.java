/*
 * Pages through an array of strings and creates an ImageViewerFragment for each one; the array
 * length is the page count, and a null array counts as zero pages.
 */
package com.torreto.lexue.teacher.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.torreto.lexue.teacher.activity.common.ImageViewerFragment;

public class StringFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Public and read on every getItem and getCount; after changing it, call notifyDataSetChanged.
     */
    public String[] titles;
    private View.OnLongClickListener onLongClickListener;

    public StringFragmentStatePagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;

    }

    /**
     * Called when a page needs a new fragment; the long-click listener is read here, so pages
     * built before setOnLongClickListener keep the listener they got.
     */
    @Override
    public Fragment getItem(int position) {
        ImageViewerFragment fragment = ImageViewerFragment.newInstance(this.titles[position]);
        fragment.setLongClickListener(this.onLongClickListener);
        return fragment;
    }

    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    @Override
    public int getCount() {
        return this.titles == null ? 0 : this.titles.length;
    }
}
