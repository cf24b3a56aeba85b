/*
 * Handles expansion of a nested section list. When the section's classes are loaded, it resizes
 * the list to show them all; otherwise it asks the owner adapter's GroupExpandCallback to load
 * that section, identified by its outer positions.
 */
package com.torreto.lexue.teacher.adapter;

import com.torreto.lexue.teacher.adapter.chapter2.HomeworkClassItem;

import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.torreto.lexue.teacher.R;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final ChapterExpandableAdapter owner;
    private final int groupPosition;
    private final ExpandableListView listView;
    private final HomeworkClassItem section;
    private final int childPosition;

    /**
     * The outer positions are captured when the nested list is built, because the nested list only
     * reports its own group index.
     */
    GroupExpandListener(ChapterExpandableAdapter owner1, HomeworkClassItem section, ExpandableListView listView, int i, int i1) {
        this.owner = owner1;
        this.section = section;
        this.listView = listView;
        this.groupPosition = i;
        this.childPosition = i1;
    }

    public void onGroupExpand(int i) {
        if (this.section.getClasses() != null) {
            // grow the list to fit the header row plus one row per class
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                -1, (this.section.getClasses().size() + 1)
                * ((int)this.owner.activity.getResources().getDimension(R.dimen.meLinear)));
            this.listView.setLayoutParams(layoutParams);
        } else {
            // No resize happens on this path, so the list stays one row tall until it is rebuilt
            // with loaded classes.
            System.out.println("position----" + i + "groupPosition" + "----" + this.groupPosition + "childPosition" + "----"
                + this.childPosition);
            if (this.owner.groupExpandListener != null) {
                this.owner.groupExpandListener.onGroupLoadRequested(this.groupPosition, this.childPosition);
            }
        }
    }
}
