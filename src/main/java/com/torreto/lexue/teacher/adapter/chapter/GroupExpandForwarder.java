/*
 * Handles expansion of the item row in one nested list. An item with classes makes the list tall
 * enough to show them, while an item without classes is reported as selected to the owner's
 * childClickCallback.
 */
package com.torreto.lexue.teacher.adapter.chapter;

import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.chapter2.HomeworkClassItem;

class GroupExpandForwarder implements ExpandableListView.OnGroupExpandListener
{
    final ChapterExpandableAdapter owner;
    private final HomeworkClassItem item;
    private final ExpandableListView listView;
    private final int groupPosition;
    private final int childPosition;

    GroupExpandForwarder(ChapterExpandableAdapter owner, HomeworkClassItem item, ExpandableListView listView, int groupPosition, int childPosition)
    {
        this.owner = owner;
        this.item = item;
        this.listView = listView;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onGroupExpand(int gp)
    {
        // With 3 classes the height becomes (3 + 1) times the meLinear dimension. The cast
        // truncates before multiplying, so a 48.5px row gives 4 × 48 = 192px.
        if (item.getClasses() != null && item.getClasses().size() > 0)
        {
            // grow the nested list so the group row and all class rows fit
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((item.getClasses().size() + 1) * (int) owner.context.getResources().getDimension(R.dimen.meLinear)));
            listView.setLayoutParams(params);
        } else
        {
            // With no classes there is nothing to show, so expanding instead reports the outer
            // positions; nothing happens while no callback is set.
            if (owner.childClickCallback != null)
                owner.childClickCallback.onChildSelected(groupPosition, childPosition);
        }
    }
}
