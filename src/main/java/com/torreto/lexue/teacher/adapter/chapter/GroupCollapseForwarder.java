/*
 * Shrinks a nested list back to the one-row height that createListView gives it whenever its item
 * collapses, undoing the growth from GroupExpandForwarder. The owner supplies the context used to
 * read the row dimension.
 */
package com.torreto.lexue.teacher.adapter.chapter;

import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.torreto.lexue.teacher.R;

class GroupCollapseForwarder implements ExpandableListView.OnGroupCollapseListener
{
    final ChapterExpandableAdapter owner;
    private final ExpandableListView listView;

    GroupCollapseForwarder(ChapterExpandableAdapter owner, ExpandableListView listView)
    {
        this.owner = owner;
        this.listView = listView;
    }

    @Override
    public void onGroupCollapse(int gp)
    {
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) owner.context.getResources().getDimension(R.dimen.meLinear));
        listView.setLayoutParams(params);
    }
}
