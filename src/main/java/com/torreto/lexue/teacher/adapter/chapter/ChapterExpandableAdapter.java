/*
 * Drives a two-level list of HomeworkGroup rows, where each child is drawn as its own nested
 * ExpandableListView. For every child, getChildView wraps that single HomeworkClassItem in a
 * ChapterSectionAdapter. That adapter's group row is the item and its children are the item's
 * MeClass entries. getChildView also attaches forwarders that resize the nested list and report
 * clicks and expansion through this adapter's callback fields. Group and section rows show totals
 * built from each class's wrong count, falling back to the item's grade when an item has no
 * classes. Callbacks are read only when an event fires, so they may be set before or after the
 * list is shown.
 */
package com.torreto.lexue.teacher.adapter.chapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.chapter2.HomeworkClassItem;
import com.torreto.lexue.teacher.adapter.chapter2.HomeworkGroup;
import com.torreto.lexue.teacher.model.MeClass;

import java.util.ArrayList;

public class ChapterExpandableAdapter extends BaseExpandableListAdapter
{
    /**
     * Outer-level data; may be null, and getGroupCount then reports zero. setGroups only swaps
     * this reference, and the list redraws once notifyDataSetChanged is called.
     */
    private ArrayList<HomeworkGroup> groups;
    /**
     * Also read by GroupExpandForwarder and GroupCollapseForwarder to look up the row dimension.
     */
    Context context;
    /**
     * Read by ChildClickForwarder when a class row in a nested list is clicked; while null, such
     * clicks are not reported.
     */
    GroupClickCallback groupClickCallback;
    /**
     * Read by GroupExpandForwarder when an item without classes is expanded; while null, that
     * expansion is not reported.
     */
    ChildClickCallback childClickCallback;

    public ChapterExpandableAdapter(Context context, ArrayList<HomeworkGroup> groups)
    {
        this.context = context;
        this.groups = groups;
    }

    class ChapterGroupViewHolder
    {
        private TextView titleView;
        private ImageView imageView;
        private ImageView arrowView;
        private TextView wrongCountView;
        private TextView halfView;

        public ChapterGroupViewHolder(View itemView)
        {
            titleView = (TextView) itemView.findViewById(R.id.textManualChoiceChapterParentGroup);
            imageView = (ImageView) itemView.findViewById(R.id.imageManualChoiceChapterParentGroup);
            arrowView = (ImageView) itemView.findViewById(R.id.imageManualChoiceChapter);
            wrongCountView = (TextView) itemView.findViewById(R.id.textManualChoiceChapterParentGroupWrongQuestion);
            halfView = (TextView) itemView.findViewById(R.id.firstHalfView);
        }

        public void bind(HomeworkGroup group)
        {
            titleView.setText(group.getLabel());
        }

    }

    public void setGroups(ArrayList<HomeworkGroup> groups)
    {
        this.groups = groups;
    }

    /**
     * Indexes straight into the group's item list, so out-of-range positions throw; unlike
     * getChildrenCount it does not check that list for null.
     */
    public HomeworkClassItem getChildItem(int groupPosition, int childPosition)
    {
        return groups.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        return groups.get(groupPosition).getItems() != null ? groups.get(groupPosition).getItems().size() : 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        // A new nested list and adapter are built on every call and convertView is not reused, so
        // the listeners below always capture the current positions and item.
        ExpandableListView listView = createListView();
        ArrayList<HomeworkClassItem> data = new ArrayList<HomeworkClassItem>();
        final HomeworkClassItem item = getChildItem(groupPosition, childPosition);
        data.add(item);
        // The section adapter gets a one-element list, so its only group index is 0 and its
        // children are this item's classes.
        ChapterSectionAdapter adapter = new ChapterSectionAdapter(context, data, groupPosition, childPosition);
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(new ChildClickForwarder(this, groupPosition, childPosition));
        listView.setOnGroupExpandListener(new GroupExpandForwarder(this, item, listView, groupPosition, childPosition));
        listView.setOnGroupCollapseListener(new GroupCollapseForwarder(this, listView));
        return listView;
    }

    public void setChildClickCallback(ChildClickCallback childClickCallback) {
        this.childClickCallback = childClickCallback;
    }

    public ExpandableListView createListView()
    {
        ExpandableListView listView = new ExpandableListView(context);
        // Starts at the height of one meLinear row, enough for the section's item row.
        // GroupExpandForwarder grows this height and GroupCollapseForwarder restores it.
        listView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.meLinear)));
        listView.setVerticalScrollBarEnabled(false);
        listView.setDividerHeight(0);
        listView.setChildDivider(null);
        // Removes the platform expand indicator; the arrow images set in the row views take its
        // place.
        listView.setGroupIndicator(null);
        return listView;
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount()
    {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        ChapterGroupViewHolder holder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_manual_choicechapter_parent_adapter, null);
            holder = new ChapterGroupViewHolder(convertView);
            convertView.setTag(holder);
        } else
        {
            holder = (ChapterGroupViewHolder) convertView.getTag();
        }
        holder.bind(groups.get(groupPosition));
        // Both branches set the arrow and halfView, so a recycled row never keeps the previous
        // group's expanded look: jian1 with halfView shown when expanded, jia1 with halfView gone
        // otherwise.
        if (isExpanded)
        {
            holder.arrowView.setImageResource(R.drawable.jian1);
            holder.halfView.setVisibility(View.VISIBLE);
        } else
        {
            holder.arrowView.setImageResource(R.drawable.jia1);
            holder.halfView.setVisibility(View.GONE);
        }
        holder.imageView.setVisibility(View.GONE);
        holder.wrongCountView.setVisibility(View.VISIBLE);
        holder.wrongCountView.setText(new StringBuilder().append(getGroupWrongCount(groupPosition)).append("题").toString());
        return convertView;
    }

    /**
     * Sums over the group's items, adding each non-null class's wrong count when the item has
     * classes and the item's grade otherwise. Items A (classes with wrong counts 3 and 2) and B
     * (no classes, grade 4) give 3 + 2 + 4 = 9. A null or empty item list gives 0.
     */
    private int getGroupWrongCount(int groupPosition)
    {
        int count = 0;
        if (groups != null && groups.get(groupPosition).getItems() != null && groups.get(groupPosition).getItems().size() > 0)
        {
            for (int i = 0; i < groups.get(groupPosition).getItems().size(); i++)
            {
                ArrayList<MeClass> listClass = groups.get(groupPosition).getItems().get(i).getClasses();

                if (listClass != null && listClass.size() > 0)
                {
                    for (int itemPosition = 0; itemPosition < groups.get(groupPosition).getItems().get(i).getClasses().size(); itemPosition++)
                    {
                        if (groups.get(groupPosition).getItems().get(i).getClasses().get(itemPosition) != null)
                        {
                            count += groups.get(groupPosition).getItems().get(i).getClasses().get(itemPosition).getWrongCount();
                        }
                    }
                } else
                {
                    count += groups.get(groupPosition).getItems().get(i).getGrade();
                }
            }
        }
        return count;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        // Outer children are not selectable; clicks are handled inside each nested list, whose
        // adapter marks its children selectable.
        return false;
    }

    /**
     * Adapter for one nested list: its groups are the items passed in (one, from getChildView) and
     * its children are that item's classes. The stored groupPosition and childPosition record
     * where the nested list sits in the outer adapter. Through them this class reads the outer
     * groups field to tell whether its item is the last one of its outer group.
     */
    class ChapterSectionAdapter extends BaseExpandableListAdapter
    {
        private Context context;
        private ArrayList<HomeworkClassItem> items;
        private int groupPosition;
        private int childPosition;

        public ChapterSectionAdapter(Context context, ArrayList<HomeworkClassItem> items, int groupPosition, int childPosition)
        {
            this.context = context;
            this.items = items;
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        @Override
        public int getChildrenCount(int groupPosition)
        {
            return items.get(groupPosition).getClasses() != null ? items.get(groupPosition).getClasses().size() : 0;
        }

        public String getChildName(int groupPosition, int childPosition)
        {
            // Returns null when the item has no classes; otherwise indexes the classes directly.
            return items.get(groupPosition).getClasses() != null && items.get(groupPosition).getClasses().size() > 0 ? items.get(groupPosition).getClasses().get(childPosition).getName() : null;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition)
        {
            return getChildName(groupPosition, childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition)
        {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
        {
            SectionChildViewHolder holder;
            if (convertView == null)
            {
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_manual_choicechapter_child_child, null);
                holder = new SectionChildViewHolder(convertView);
                convertView.setTag(holder);
            } else
            {
                holder = (SectionChildViewHolder) convertView.getTag();
            }
            holder.setTitle(getChildName(groupPosition, childPosition));
            holder.imageView.setVisibility(View.GONE);
            // Reads the wrong count before the null check below; a child row is requested only for
            // positions below getChildrenCount, which is 0 when classes is null.
            holder.wrongCountView.setText(new StringBuilder().append(items.get(groupPosition).getClasses().get(childPosition).getWrongCount()).append("题").toString());
            if (items.get(groupPosition).getClasses() != null && items.get(groupPosition).getClasses().size() > 0)
            {
                // Only the last class row of the outer group's last item hides matchView and shows
                // halfView. For an outer group of 2 items whose second item has 3 classes, class 2
                // of that item gets halfView and classes 0 and 1 get matchView.
                if (items.get(groupPosition).getClasses().size() - 1 == childPosition && groups.get(this.groupPosition).getItems().size() - 1 == this.childPosition)
                {
                    holder.matchView.setVisibility(View.GONE);
                    holder.halfView.setVisibility(View.VISIBLE);
                } else {
                    holder.matchView.setVisibility(View.VISIBLE);
                    holder.halfView.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        @Override
        public Object getGroup(int groupPosition)
        {
            return items != null && items.size() > 0 ? items.get(groupPosition) : null;
        }

        @Override
        public int getGroupCount()
        {
            return items != null ? items.size() : 0;
        }

        @Override
        public long getGroupId(int groupPosition)
        {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
        {
            SectionGroupViewHolder holder;
            if (convertView == null)
            {
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_manual_choicechapter_child_group, null);
                holder = new SectionGroupViewHolder(convertView);
                convertView.setTag(holder);
            } else
            {
                holder = (SectionGroupViewHolder) convertView.getTag();
            }
            holder.bind(items.get(groupPosition));
            // The item row shows halfView when this nested list holds the outer group's last item;
            // the checks further down may override that.
            if (groups.get(this.groupPosition).getItems() != null && groups.get(this.groupPosition).getItems().size() - 1 == this.childPosition)
            {
                holder.matchView.setVisibility(View.GONE);
                holder.halfView.setVisibility(View.VISIBLE);
            } else
            {
                holder.matchView.setVisibility(View.VISIBLE);
                holder.halfView.setVisibility(View.GONE);
            }
            if (isExpanded)
            {
                holder.arrowView.setImageResource(R.drawable.jian2);
            } else
            {
                holder.arrowView.setImageResource(R.drawable.jia2);
            }
            // An item without classes shows dot_s in place of an arrow, since it has nothing to
            // expand. An expanded item with classes always shows matchView, even as the last item,
            // because its class rows follow below it.
            if (items.get(groupPosition).getClasses() == null)
            {
                holder.arrowView.setImageResource(R.drawable.dot_s);
            } else if (isExpanded)
            {
                holder.matchView.setVisibility(View.VISIBLE);
                holder.halfView.setVisibility(View.GONE);
            }
            holder.imageView.setVisibility(View.GONE);
            if (items != null && items.size() > 0)
            {
                holder.wrongCountView.setVisibility(View.VISIBLE);
                holder.wrongCountView.setText(new StringBuilder().append(getGroupWrongCount(groupPosition)).append("题").toString());
            }
            return convertView;
        }

        /**
         * Applies the outer rule to one item: the sum of its non-null classes' wrong counts, or
         * else the grade added once per entry in items. With the one-item list from getChildView,
         * that adds the grade once.
         */
        private int getGroupWrongCount(int groupPosition)
        {
            int count = 0;

            if (items.get(groupPosition).getClasses() != null && items.get(groupPosition).getClasses().size() > 0)
            {
                for (int itemPosition = 0; itemPosition < items.get(groupPosition).getClasses().size(); itemPosition++)
                {
                    if (items.get(groupPosition).getClasses().get(itemPosition) != null)
                    {
                        count += items.get(groupPosition).getClasses().get(itemPosition).getWrongCount();
                    }
                }
            } else
            {
                for (int itemPosition = 0; itemPosition < items.size(); itemPosition++)
                {
                    count += items.get(groupPosition).getGrade();
                }
            }
            return count;
        }

        @Override
        public boolean hasStableIds()
        {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition)
        {
            // Marks class rows as enabled in the nested list, so their clicks reach
            // ChildClickForwarder.
            return true;
        }

        /**
         * Holder for the nested list's item row, including the matchView and halfView toggled by
         * getGroupView.
         */
        class SectionGroupViewHolder
        {
            private TextView titleView;
            private ImageView imageView;
            private ImageView arrowView;
            private TextView wrongCountView;
            private TextView matchView;
            private TextView halfView;

            public SectionGroupViewHolder(View itemView)
            {
                titleView = (TextView) itemView.findViewById(R.id.textManualChoiceChapterChildGroup);
                imageView = (ImageView) itemView.findViewById(R.id.imageManualChoiceChapterChildGroup);
                arrowView = (ImageView) itemView.findViewById(R.id.imageManualChoiceChapterChild);
                wrongCountView = (TextView) itemView.findViewById(R.id.textManualChoiceChapterChildGroupWrongQuestion);
                matchView = (TextView) itemView.findViewById(R.id.secondMatchTv);
                halfView = (TextView) itemView.findViewById(R.id.secondHalfTv);
            }

            public void bind(HomeworkClassItem item)
            {
                titleView.setText(item.getDescription());
            }
        }

        /**
         * Holder for a class row; it reuses the child layout of ChapterChildAdapter and adds its
         * own matchView and halfView.
         */
        class SectionChildViewHolder
        {
            private TextView titleView;
            private ImageView imageView;
            private TextView wrongCountView;
            private TextView matchView;
            private TextView halfView;

            public SectionChildViewHolder(View itemView)
            {
                titleView = (TextView) itemView.findViewById(R.id.textManualChoiceChapterChildChild);
                imageView = (ImageView) itemView.findViewById(R.id.imageManualChoiceChapterChildChildChapter);
                wrongCountView = (TextView) itemView.findViewById(R.id.textManualChoiceChapterChildChildWrongQuestion);
                matchView = (TextView) itemView.findViewById(R.id.threeMatchView);
                halfView = (TextView) itemView.findViewById(R.id.threeHalfView);
            }

            public void setTitle(String title)
            {
                titleView.setText(title);
            }

        }
    }
    public void setGroupClickCallback(GroupClickCallback groupClickCallback)
    {
        this.groupClickCallback = groupClickCallback;
    }


    /**
     * Receives the outer group index, the outer child index and the index of the class clicked
     * inside that child's nested list.
     */
    public interface GroupClickCallback
    {
        public void onChildItemClick(int groupPosition, int childPosition, int itemPosition);
    }

    /**
     * Called when an item without classes is expanded, which counts as selecting it.
     */
    public interface ChildClickCallback
    {
        public void onChildSelected(int groupPosition, int childPosition);
    }
}
