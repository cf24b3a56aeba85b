/*
 * Relays a class-row click in one nested list to the owning adapter's groupClickCallback. It adds
 * the outer group and child positions that were captured when the nested list was built.
 */
package com.torreto.lexue.teacher.adapter.chapter;

import android.view.View;
import android.widget.ExpandableListView;

class ChildClickForwarder implements ExpandableListView.OnChildClickListener
{
    final ChapterExpandableAdapter owner;
    private final int groupPosition;
    private final int childPosition;

    ChildClickForwarder(ChapterExpandableAdapter owner, int groupPosition, int childPosition)
    {
        this.owner = owner;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int gp, int cp, long id)
    {
        if (owner.groupClickCallback != null)
        {
            owner.groupClickCallback.onChildItemClick(groupPosition, childPosition, cp);
        }
        // Returning false leaves the click unconsumed, so the nested list's default handling still
        // runs.
        return false;
    }
}
