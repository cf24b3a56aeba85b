/*
 * Forwards a tap on a class inside a nested section list to the owner adapter's
 * ChildClickCallback, adding the outer group and child positions captured when the nested list was
 * built.
 */
package com.torreto.lexue.teacher.adapter;

import android.view.View;
import android.widget.ExpandableListView;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
    private final int childPosition;
    final ChapterExpandableAdapter owner;
    private final int groupPosition;

    ChildClickListener(ChapterExpandableAdapter owner1, int i, int i1) {
        this.owner = owner1;
        this.groupPosition = i;
        this.childPosition = i1;
    }

    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
        if (this.owner.childClickListener != null) {
            //----记录父位置 子位置 和 指向子列的第几个班级
            this.owner.childClickListener.onChildSelected(this.groupPosition, this.childPosition, i1);
        }
        // Returning false leaves the click unconsumed, so the list's default child-click handling
        // still runs.
        return false;
    }
}
