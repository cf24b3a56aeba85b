/*
 * Builds a two-level chapter chooser. Outer groups are HomeworkGroups, and each child row is a
 * nested ExpandableListView with a single group (one HomeworkClassItem section) whose children are
 * that section's classes. Each nested list starts one row tall (the meLinear dimension).
 * GroupExpandListener either grows it to fit the loaded classes or, when the classes are null,
 * asks GroupExpandCallback to load them; GroupCollapseListener shrinks it back to one row. Taps on
 * a class travel through ChildClickListener to ChildClickCallback as outer group, outer child and
 * class index.
 */
package com.torreto.lexue.teacher.adapter;

import com.torreto.lexue.teacher.adapter.chapter2.HomeworkClassItem;
import com.torreto.lexue.teacher.adapter.chapter2.HomeworkGroup;

import android.app.Activity;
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

import java.util.ArrayList;

public class ChapterExpandableAdapter extends BaseExpandableListAdapter {
    Activity activity;
    /**
     * Read directly by ChildClickListener; when it is null, class taps are not reported.
     */
    ChildClickCallback childClickListener;
    /**
     * Read directly by GroupExpandListener; when it is null, expanding a section with no classes
     * requests nothing.
     */
    GroupExpandCallback groupExpandListener;
    private ArrayList<HomeworkGroup> groups;

    public Object getChild(int groupPosition, int childPosition) {
        return this.getSection(groupPosition, childPosition);
    }

    public void setGroupExpandCallback(GroupExpandCallback listener) {
        this.groupExpandListener = listener;
    }

    public ChapterExpandableAdapter(Activity activity, ArrayList<HomeworkGroup> groups1) {
        this.activity = activity;
        this.groups = groups1;
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so the caller must trigger the
     * refresh.
     */
    public void setGroups(ArrayList<HomeworkGroup> groups1) {
        this.groups = groups1;
    }

    /**
     * Throws if either index is out of range or the group's item list is null.
     */
    public HomeworkClassItem getSection(int groupPosition, int childPosition) {
        return this.groups.get(groupPosition).getItems().get(childPosition);
    }

    public long getChildId(int i, int i1) {
        return (long)i1;
    }

    public int getChildrenCount(int i) {
        // A group with a null item list counts as having no children, so it expands to nothing.
        return this.groups.get(i).getItems() != null ? this.groups.get(i).getItems().size() : 0;
    }

    /**
     * The convertView is ignored and a new nested list is built on every call, so a nested list's
     * expanded state and height are not carried over when the outer row is rebound.
     */
    public View getChildView(int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {
        ExpandableListView listView = this.createExpandableListView();
        // The nested adapter gets a one-element list, so its only group index is 0 and its
        // children are this section's classes.
        ArrayList<HomeworkClassItem> list = new ArrayList<HomeworkClassItem>();
        HomeworkClassItem currentSection = this.getSection(groupPosition, childPosition);

        list.add(currentSection);

        // The outer positions are passed in so the nested rows can tell whether this section is
        // the last one in its outer group.
        listView.setAdapter(new SectionChildAdapter(activity, list, groupPosition, childPosition));

        // The listener captures the outer positions because the nested list only reports its own
        // indices.
        listView.setOnChildClickListener(new ChildClickListener(this, groupPosition, childPosition));

        // The listener holds the section and the list view so it can resize the list, or request a
        // load when the classes are absent.
        listView.setOnGroupExpandListener(new GroupExpandListener(this, currentSection, listView, groupPosition, childPosition));

        listView.setOnGroupCollapseListener(new GroupCollapseListener(this, listView));

        return listView;
    }

    /**
     * Every nested list starts one row tall. The expand and collapse listeners change only this
     * height, never the width.
     */
    public ExpandableListView createExpandableListView() {
        ExpandableListView listView = new ExpandableListView(this.activity);
        listView
            .setLayoutParams(new AbsListView.LayoutParams(
                -1, (int)this.activity.getResources().getDimension(R.dimen.meLinear)));
        listView.setVerticalScrollBarEnabled(false);
        listView.setDividerHeight(0);
        listView.setChildDivider(null);
        // The default indicator is removed because the row holders draw their own arrow images.
        listView.setGroupIndicator(null);

        return listView;
    }

    public Object getGroup(int i) {
        return this.groups.get(i);
    }

    public int getGroupCount() {
        return this.groups != null ? this.groups.size() : 0;
    }

    public long getGroupId(int i) {
        return (long)i;
    }

    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        GroupViewHolder holder;

        if (view == null) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.activity_manual_choicechapter_parent_adapter, null);
            holder = new GroupViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder)view.getTag();
        }

        // b is the expanded flag. Expanded groups show the minus-style arrow and the half-line
        // view; collapsed groups show the plus-style arrow and hide it.
        if (b) {
            holder.arrowView.setImageResource(R.drawable.jian1);
            holder.halfView.setVisibility(View.VISIBLE);
        } else {
            holder.arrowView.setImageResource(R.drawable.jia1);
            holder.halfView.setVisibility(View.GONE);
        }

        holder.bindGroup(ChapterExpandableAdapter.this.groups.get(i));
        // The wrong-question text is hidden for every outer group, whatever the layout's default.
        holder.wrongView.setVisibility(View.GONE);

        return view;
    }

    public boolean hasStableIds() {
        return false;
    }

    /**
     * Outer children cannot be selected; selection happens on the classes inside the nested list,
     * whose adapter returns true.
     */
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }

    public void setChildClickCallback(ChildClickCallback listener) {
        this.childClickListener = listener;
    }


    class GroupViewHolder {
        private ImageView arrowView;
        private TextView halfView;
        private ImageView iconView;
        private TextView titleView;
        private TextView wrongView;

        public GroupViewHolder(View view) {
            this.titleView = (TextView)view.findViewById(R.id.textManualChoiceChapterParentGroup);
            this.iconView = (ImageView)view.findViewById(R.id.imageManualChoiceChapterParentGroup);
            this.wrongView = (TextView)view.findViewById(R.id.textManualChoiceChapterParentGroupWrongQuestion);
            this.halfView = (TextView)view.findViewById(R.id.firstHalfView);
            this.arrowView = (ImageView)view.findViewById(R.id.imageManualChoiceChapter);
        }

        public void bindGroup(HomeworkGroup group) {
            this.titleView.setText(group.getLabel());
        }
    }

    /**
     * Adapter for one nested list. It holds the single section, plus the outer group and child
     * indices used to draw connector lines.
     */
    class SectionChildAdapter extends BaseExpandableListAdapter {
        private int childIndex;
        private Context context;
        private int groupIndex;
        private ArrayList<HomeworkClassItem> sections;

        public Object getChild(int groupPosition, int childPosition) {
            return this.getChildName(groupPosition, childPosition);
        }

        public SectionChildAdapter(Context context, ArrayList<HomeworkClassItem> sections1, int groupIndex1, int childIndex1) {
            this.context = context;
            this.sections = sections1;
            this.groupIndex = groupIndex1;
            this.childIndex = childIndex1;
        }

        public int getChildrenCount(int i) {
            // A section whose classes are null reports no children; GroupExpandListener uses that
            // null to decide to request a load.
            return this.sections.get(i).getClasses() != null ? this.sections.get(i).getClasses().size() : 0;
        }

        public String getChildName(int i, int i1) {
            // Returns null when the class list is null or empty; otherwise the index must be
            // within range.
            return (this.sections.get(i).getClasses() != null) && (this.sections.get(i).getClasses().size() > 0) ? this.sections.get(i).getClasses().get(i1).getName() : null;
        }

        public long getChildId(int i, int i1) {
            return (long)i1;
        }

        public View getChildView(int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {
            NestedChildViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(this.context).inflate(R.layout.activity_manual_choicechapter_child_child, null);
                holder = new NestedChildViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (NestedChildViewHolder)view.getTag();
            }
            holder.setTitle(this.getChildName(groupPosition, childPosition));
            holder.wrongView.setVisibility(View.GONE);
            // Only the last class of the last section in the outer group swaps the full line for
            // the half line. For example, with 3 sections (childIndex 2) and 4 classes,
            // childPosition 3 shows the half line.
            if (this.sections.get(groupPosition).getClasses() != null
                && this.sections.get(groupPosition).getClasses().size() > 0 ) {
                if (this.sections.get(groupPosition).getClasses().size() - 1 == childPosition
                    && ChapterExpandableAdapter.this.groups.get(this.groupIndex).getItems().size() - 1 == this.childIndex ) {
                    holder.matchView.setVisibility(View.GONE);
                    holder.halfView.setVisibility(View.VISIBLE);
                } else {
                    holder.matchView.setVisibility(View.VISIBLE);
                    holder.halfView.setVisibility(View.GONE);
                }
            }
            return view;
        }

        public Object getGroup(int i) {
            return this.sections != null && this.sections.size() > 0 ? this.sections.get(i) : null;
        }

        public int getGroupCount() {
            return this.sections != null ? this.sections.size() : 0;
        }

        public long getGroupId(int i) {
            return (long)i;
        }

        public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
            NestedGroupViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(this.context).inflate(R.layout.activity_manual_choicechapter_child_group, null);
                holder = new NestedGroupViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (NestedGroupViewHolder)view.getTag();
            }
            // Uses the outer group's item count: when this section is the last item, the half line
            // is shown, otherwise the full line.
            if (ChapterExpandableAdapter.this.groups.get(this.groupIndex).getItems() != null && ChapterExpandableAdapter.this.groups.get(this.groupIndex).getItems().size()-1 == this.childIndex) {
                holder.matchView.setVisibility(View.GONE);
                holder.halfView.setVisibility(View.VISIBLE);
            } else {
                holder.matchView.setVisibility(View.VISIBLE);
                holder.halfView.setVisibility(View.GONE);
            }
            if (b) {
                holder.arrowView.setImageResource(R.drawable.jian2);
            } else {
                holder.arrowView.setImageResource(R.drawable.jia2);
            }

            // A section with no class list shows a dot instead of an arrow, because it has nothing
            // loaded to expand into.
            if (this.sections.get(groupPosition).getClasses() == null) {
                holder.arrowView.setImageResource(R.drawable.dot_s);
            } else if (b){
                holder.matchView.setVisibility(View.VISIBLE);
                holder.halfView.setVisibility(View.GONE);
            }

            holder.bindGroup(this.sections.get(groupPosition));

            return view;
        }

        public boolean hasStableIds() {
            return false;
        }

        public boolean isChildSelectable(int i, int i1) {
            return true;
        }


        class NestedChildViewHolder {
            private ImageView iconView;
            private TextView matchView;
            private TextView halfView;
            private TextView titleView;
            private TextView wrongView;

            public NestedChildViewHolder(View view) {
                this.titleView = (TextView)view.findViewById(R.id.textManualChoiceChapterChildChild);
                this.iconView = (ImageView)view.findViewById(R.id.imageManualChoiceChapterChildChildChapter);
                this.wrongView = (TextView)view.findViewById(R.id.textManualChoiceChapterChildChildWrongQuestion);
                matchView = (TextView) view.findViewById(R.id.threeMatchView);
                halfView = (TextView) view.findViewById(R.id.threeHalfView);
            }

            public void setTitle(String string) {
                this.titleView.setText(string);
            }
        }

        class NestedGroupViewHolder {
            private ImageView arrowView;
            private TextView matchView;
            private TextView halfView;
            private ImageView iconView;
            private TextView titleView;

            public NestedGroupViewHolder(View view) {
                this.titleView = (TextView)view.findViewById(R.id.textManualChoiceChapterChildGroup);
                this.iconView = (ImageView)view.findViewById(R.id.imageManualChoiceChapterChildGroup);
                matchView = (TextView) view.findViewById(R.id.secondMatchTv);
                halfView = (TextView) view.findViewById(R.id.secondHalfTv);
                this.arrowView = (ImageView)view.findViewById(R.id.imageManualChoiceChapterChild);
            }

            public void bindGroup(HomeworkClassItem section) {
                this.titleView.setText(section.getDescription());
                section.getClasses();
            }
        }

    }


    /**
     * Called with the outer group and outer child positions of a section whose classes are null
     * when it is expanded.
     */
    public interface GroupExpandCallback {
        void onGroupLoadRequested(int i, int i1);
    }

    /**
     * Receives the outer group position, the outer child position and the index of the tapped
     * class within that section.
     */
    public interface ChildClickCallback {
        void onChildSelected(int i, int i1, int i2);
    }
}
