/*
 * Restores a nested section list to its one-row height when its group collapses, undoing the size
 * set by GroupExpandListener. The height is the meLinear dimension, the same one used by
 * createExpandableListView.
 */
package com.torreto.lexue.teacher.adapter;

import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.torreto.lexue.teacher.R;

class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    final ChapterExpandableAdapter owner;
    private final ExpandableListView listView;

    GroupCollapseListener(ChapterExpandableAdapter owner1, ExpandableListView listView) {
        this.owner = owner1;
        this.listView = listView;
    }

    public void onGroupCollapse(int i) {
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
            -1, (int)this.owner.activity.getResources().getDimension(
                R.dimen.meLinear));
        this.listView.setLayoutParams(layoutParams);
    }
}
