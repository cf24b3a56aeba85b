/*
 * Backs a two-level chapter picker: outer groups hold items, and each item is drawn as its own
 * single-group nested ExpandableListView that lists the item's classes. The outer adapter and
 * every nested ChildAdapter read and write the same group, item and class objects, so a click in
 * one list changes flags that other rows read on their next redraw. Group toggles go through
 * toggleGroupSelection, which cascades the new state down to items and classes. Nested check
 * changes come back through ChapterCheckListener, which is wired to a full notifyDataSetChanged.
 */
package com.torreto.lexue.teacher.adapter.chapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.model.MeClass;

import java.util.ArrayList;
import java.util.List;

public class HomeworkChapterAdapter extends BaseExpandableListAdapter {

	/**
	 * Shared with every ChildAdapter. getGroupCount treats null as zero groups, but the other
	 * methods index this list directly.
	 */
	private ArrayList<HomeworkGroup> groups;
	Context context;
	/**
	 * The tag read from the check box most recently clicked in toggleGroupSelection.
	 */
	private String selectedTag;
	/**
	 * This list is the caller's own instance, which toggleGroupSelection adds to and removes from
	 * in place.
	 */
	private List<String> selectedTags;

	private boolean expandAll = false;
	/**
	 * Package-private so ChildClickForwarder can read it; while it is null, class clicks go
	 * unreported.
	 */
	ChildSelectListener childSelectListener;

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildItem(groupPosition, childPosition);
	}

	public HomeworkChapterAdapter(Context context,
			ArrayList<HomeworkGroup> groups, List<String> selectedTags) {
		this.context = context;
		this.groups = groups;
		this.selectedTags = selectedTags;
	}

	/**
	 * This only swaps the reference; rows redraw once notifyDataSetChanged is called.
	 */
	public void setItems(ArrayList<HomeworkGroup> groups) {
		this.groups = groups;
	}

	public HomeworkClassItem getChildItem(int groupPosition, int childPosition) {
		// An item list that is null makes this throw, but getChildrenCount reports zero children
		// for such groups.
		return this.groups.get(groupPosition).getItems().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return this.groups.get(groupPosition).getItems() != null ? this.groups
				.get(groupPosition).getItems().size() : 0;
	}

	/**
	 * convertView is never reused; each call builds a fresh nested list and a fresh ChildAdapter
	 * for this one item.
	 */
	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// Each child hosts its own nested list with a single group
		ExpandableListView expandableListView = createExpandableListView();
		ArrayList<HomeworkClassItem> classItems = new ArrayList<HomeworkClassItem>();
		HomeworkClassItem item = getChildItem(groupPosition, childPosition);
		item.setSelected(item.isSelected());
		classItems.add(item);
		ChildAdapter adapter = new ChildAdapter(context, expandableListView,
				classItems, groupPosition, childPosition);
		
		// A check change inside the nested list refreshes the whole outer adapter, so group check
		// boxes recompute from the shared flags.
		adapter.setChapterCheckListener(new NotifyChapterCheckListener(this));
		
		expandableListView.setAdapter(adapter);
		expandableListView.setOnChildClickListener(new ChildClickForwarder(this, groupPosition, childPosition));
		expandableListView.setOnGroupExpandListener(new GroupExpandListener(this, item, expandableListView));
		expandableListView.setOnGroupCollapseListener(new GroupCollapseListener(this, expandableListView));
		
		// The list is sized up front for the expanded state that follows, e.g. two classes give
		// three meLinear rows. An item without classes keeps the one-row height from
		// createExpandableListView.
		if (item.getClasses() != null) {
			android.widget.AbsListView.LayoutParams params = new android.widget.AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (item.getClasses().size() + 1) * (int) context.getResources().getDimension(R.dimen.meLinear));
			expandableListView.setLayoutParams(params);
		}

		// The nested list has exactly one group, so expanding position 0 shows the item's classes
		// by default.
		expandableListView.expandGroup(0);

		return expandableListView;
	}

	/**
	 * Starts one meLinear row tall with no dividers or indicator; the expand and collapse
	 * listeners later resize it to fit its rows.
	 */
	public ExpandableListView createExpandableListView() {
		ExpandableListView expandableListView = new ExpandableListView(context);
		android.widget.AbsListView.LayoutParams params = new android.widget.AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.meLinear));
		expandableListView.setLayoutParams(params);
		expandableListView.setVerticalScrollBarEnabled(false);
		expandableListView.setDividerHeight(0);
		expandableListView.setChildDivider(null);
		expandableListView.setGroupIndicator(null);
		return expandableListView;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// A null list yields zero groups instead of throwing.
		return this.groups != null ? this.groups.size() : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		final HomeworkGroup group = (HomeworkGroup) getGroup(groupPosition);
		ParentGroupHolder holder;
		if (convertView == null) {
			LayoutInflater inf = LayoutInflater.from(context);
			convertView = inf.inflate(
					R.layout.homework_intelligent_parent_group_item, null);
			holder = new ParentGroupHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ParentGroupHolder) convertView.getTag();
		}

		// The expanded state picks the indicator drawable and whether halfView shows.
		if (isExpanded) {
			holder.indicatorImage.setImageResource(R.drawable.jian1);
			holder.halfView.setVisibility(View.VISIBLE);
		} else {
			holder.halfView.setVisibility(View.GONE);
			holder.indicatorImage.setImageResource(R.drawable.jia1);
		}

		holder.bindGroup(group);
		holder.selectedTitleView.setVisibility(View.GONE);
		// The group name becomes the tag that toggleGroupSelection uses as the key in
		// selectedTags; a null name becomes the string "null" through concatenation.
		holder.checkBox.setTag(group.getName() + "");
		holder.checkBox.setChecked(group.isSelected());
		// Although the loop walks every group, only iterations where i equals groupPosition have
		// any effect. mutil becomes true when any item here is selected or any of its classes is
		// checked. all becomes false when any item here is unselected.
		boolean mutil = false;
		boolean all = true;

		// Show the partial check box when only some items of this group are selected
		for (int i = 0; i < groups.size(); i++) {
			if (groups.get(i).getItems() != null) {
				for (int j = 0; j < groups.get(i).getItems().size(); j++) {
					if (groups.get(i).getItems().get(j).isSelected()
							&& groupPosition == i) {
						mutil = true;
						holder.partialCheckBox.setVisibility(View.VISIBLE);
						holder.checkBox.setVisibility(View.GONE);
					}
					if (!groups.get(i).getItems().get(j).isSelected()
							&& groupPosition == i) {
						all = false;
					}
					ArrayList<MeClass> classes = groups.get(i).getItems()
							.get(j).getClasses();
					if (classes != null) {
						for (int k = 0; k < classes.size(); k++) {
							if (classes.get(k).isCheck()
									&& groupPosition == i) {
								mutil = true;
								holder.partialCheckBox.setVisibility(View.VISIBLE);
								holder.checkBox.setVisibility(View.GONE);
							}
						}
					}
				}
			}
		}

		// The full box comes back when nothing is selected or every item is selected. For example,
		// items A selected and B not gives the partial box, both selected gives the full box, and
		// a null item list leaves all true, which also gives the full box.
		if (!mutil || all) {
			holder.partialCheckBox.setVisibility(View.GONE);
			holder.checkBox.setVisibility(View.VISIBLE);
		}

		// Both boxes toggle the entire group, so the partial box behaves like the full one.
		holder.partialCheckBox.setOnClickListener(new GroupIndicatorClickListener(this, groupPosition));
		holder.checkBox.setOnClickListener(new GroupCheckClickListener(this, groupPosition));

		return convertView;
	}
	
    void toggleGroupSelection(View view, int groupPosition) {
		selectedTag = (String) view.getTag();
		// This test reads the state before the flip below: a selected group loses its tag, and an
		// unselected one gains it once, with no duplicates.
		if (groups.get(groupPosition).isSelected()) {
			selectedTags.remove(selectedTag);
		} else if (!selectedTags.contains(selectedTag)) {
			selectedTags.add(selectedTag);
		}
		
		groups.get(groupPosition).toggleSelected();
		
		// After the flip, every item and every class in the group takes the group's new state.
		// Toggling an unselected group with two items of three classes each therefore selects two
		// items and checks six classes.
		int size = groups.get(groupPosition).getItems() != null ? groups.get(groupPosition).getItems().size() : 0;
		boolean in = groups.get(groupPosition).isSelected();
		for (int i = 0; i < size; i++) {
			groups.get(groupPosition).getItems().get(i).setSelected(in);
			if (groups.get(groupPosition).getItems().get(i).getClasses() != null) {
				if (groups.get(groupPosition)
						.getItems().get(i).getClasses().size() > 0) {
					for (int j = 0; j < groups.get(groupPosition).getItems().get(i).getClasses().size(); j++) {
						groups.get(groupPosition).getItems().get(i).getClasses().get(j).setCheck(in);
					}
				}
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Outer children are whole nested lists, so clicks are handled inside them instead of
		// here.
		return false;
	}

	public void setChildSelectListener(ChildSelectListener l) {
		childSelectListener = l;
	}

	/**
	 * ChildClickForwarder passes the outer group position, then the outer child position as index1
	 * and the nested class position as index2.
	 */
	public interface ChildSelectListener {
		public void onChildSelected(int groupPosition, int index1, int index2);
	}

	public interface ChapterCheckListener {
		public void onCheckChanged(int groupPosition, boolean checked);
	}

	/**
	 * Caches the group row's views in the row's tag so recycled rows skip findViewById.
	 */
	class ParentGroupHolder {
		private ImageView indicatorImage;
		private TextView titleView;
		private TextView selectedTitleView;
		private CheckBox checkBox;
		private TextView halfView;
		private CheckBox partialCheckBox;

		public ParentGroupHolder(View view) {
			indicatorImage = (ImageView) view.findViewById(R.id.imgIntelligenChoiceChapter);
			titleView = (TextView) view.findViewById(R.id.textHomeworkIntelligentParentGroup);
			selectedTitleView = (TextView) view.findViewById(R.id.textHomeworkIntelligentParentGroupSelected);
			checkBox = (CheckBox) view.findViewById(R.id.checkHomeworkIntelligentParentGroup);
			halfView = (TextView) view.findViewById(R.id.firstHalfView);
			partialCheckBox = (CheckBox) view.findViewById(R.id.checkParentGroupNotAll);
		}

		public void bindGroup(HomeworkGroup m) {
			titleView.setText(m.getLabel());
		}

	}
	
	/**
	 * Backs one nested list. classItems holds only the outer item, so its group position is always
	 * 0. groupIndex and childIndex locate that same item within the outer groups list.
	 */
	class ChildAdapter extends BaseExpandableListAdapter {

		private ArrayList<HomeworkClassItem> classItems;
		private Context context;
		private int groupIndex;
		private int childIndex;
		private ExpandableListView listView;

		private ChapterCheckListener listener;

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return getChildText(groupPosition, childPosition);
		}

		public void setChapterCheckListener(ChapterCheckListener listener1) {
			listener = listener1;
		}

		public ChildAdapter(Context context1, ExpandableListView expandableListView,
				ArrayList<HomeworkClassItem> classItems1, int groupPosition,
				int childPosition) {
			context = context1;
			classItems = classItems1;
			listView = expandableListView;
			groupIndex = groupPosition;
			childIndex = childPosition;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return classItems.get(groupPosition).getClasses() != null ? classItems
					.get(groupPosition).getClasses().size() : 0;
		}

		public String getChildText(int groupPosition, int childPosition) {
			// Returns null when the class list is missing or empty.
			return classItems.get(groupPosition).getClasses() != null
					&& classItems.get(groupPosition).getClasses().size() > 0 ? classItems
					.get(groupPosition).getClasses().get(childPosition)
					.toString()
					: null;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			ChildHolder holder;
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(
						R.layout.homework_intelligent_child_child_item, null);
				holder = new ChildHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ChildHolder) convertView.getTag();
			}

			// The class list is assumed non-null here, since getChildrenCount returns zero without
			// one and no children are requested.
			holder.setName(classItems.get(groupPosition).getClasses()
					.get(childPosition).getName());

			// A selected item forces each class it draws to checked, and this change is written
			// into the model.
			if (classItems.get(groupPosition).isSelected()) {
				classItems.get(groupPosition).getClasses().get(childPosition)
						.setCheck(true);
			}
			holder.checkBox.setChecked(classItems.get(groupPosition).getClasses()
					.get(childPosition).isCheck());

			holder.checkBox.setOnClickListener(new ChildClickListener(groupPosition, childPosition, groupIndex, childIndex));

			// Only the last class of the last item in the outer group gets halfView. For example,
			// with three items, childIndex 2 and class 4 of five, the half view shows, and every
			// other row shows matchView.
			if (classItems.get(groupPosition).getClasses() != null
					&& classItems.get(groupPosition).getClasses().size() > 0) {
				if (!((classItems.get(groupPosition).getClasses().size() - 1 == childPosition) && ((groups
						.get(groupIndex).getItems().size() - 1) == childIndex))) {
					holder.matchView.setVisibility(View.VISIBLE);
					holder.halfView.setVisibility(View.GONE);
				} else {
					holder.matchView.setVisibility(View.GONE);
					holder.halfView.setVisibility(View.VISIBLE);
				}
			}

			return convertView;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return classItems != null && classItems.size() > 0 ? classItems
					.get(groupPosition) : null;
		}

		@Override
		public int getGroupCount() {
			return classItems != null ? classItems.size() : 0;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			ChildGroupHolder holder;
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(
						R.layout.homework_intelligent_child_group_item, null);
				holder = new ChildGroupHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ChildGroupHolder) convertView.getTag();
			}

			ArrayList<HomeworkClassItem> items = groups.get(groupIndex).getItems();
			if (items != null) {
				// The last item of the outer group ends its connector with halfView.
				if (items.size() - 1 == childIndex) {
					holder.matchView.setVisibility(View.GONE);
					holder.halfView.setVisibility(View.VISIBLE);
				} else {
					holder.matchView.setVisibility(View.VISIBLE);
					holder.halfView.setVisibility(View.GONE);
				}

				if (isExpanded) {
					holder.indicatorImage.setImageResource(R.drawable.jian2);
				} else {
					holder.indicatorImage.setImageResource(R.drawable.jia2);
				}

				// An item without classes shows a dot instead of the plus or minus indicator. An
				// expanded item with classes shows the full connector so it joins the class rows
				// below.
				if (classItems.get(groupPosition).getClasses() == null) {
					holder.indicatorImage.setImageResource(R.drawable.dot_s);
				} else {
					if (isExpanded) {
						holder.matchView.setVisibility(View.VISIBLE);
						holder.halfView.setVisibility(View.GONE);
					}
				}
				holder.bindGroup(classItems.get(groupPosition));
				// The tag is the outer group index as a string and is not read by
				// ChildGroupClickListener.
				holder.checkBox.setTag(groupIndex + "");
				holder.checkBox.setChecked(classItems.get(groupPosition).isSelected());
				
				// An unselected item clears its outer group's selected flag, so a group is never
				// marked selected past an unselected item.
				if (!classItems.get(groupPosition).isSelected()) {
					HomeworkGroup group = groups.get(groupIndex);
					group.setSelected(false);
				}

				boolean mutil = false;
				boolean all = true;

				// Only the classes of this list's own item (i equal to childIndex) are counted.
				// For example, one of three checked shows the partial box, while none or all three
				// show the full box.
				for (int i = 0; i < items.size(); i++) {
					HomeworkClassItem item = items
							.get(i);
					ArrayList<MeClass> array = item.getClasses();
					if (array != null) {
						if (childIndex == i) {
							
							for (int j = 0; j < array.size(); j++) {
								if (array.get(j).isCheck()) {
									mutil = true;
								}
								if (!array.get(j).isCheck()) {
									all = false;
								}
							}
						}
					}
				}

				if (mutil && !all) {
					if (mutil) {
						holder.partialCheckBox.setVisibility(View.VISIBLE);
						holder.checkBox.setVisibility(View.GONE);
					}
				} else {
					holder.partialCheckBox.setVisibility(View.GONE);
					holder.checkBox.setVisibility(View.VISIBLE);
				}
				
			}

			// Both boxes get the same listener, so the partial box toggles the item just as the
			// full box does.
			holder.checkBox.setOnClickListener(new ChildGroupClickListener(groupIndex, childIndex, groupPosition));
			holder.partialCheckBox.setOnClickListener(new ChildGroupClickListener(groupIndex, childIndex, groupPosition));
			
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
		
		class ChildClickListener implements View.OnClickListener {

			/**
			 * groupIndex is the nested group position and childIndex is the class index.
			 * parentGroupIndex is the outer group, and childPosition holds the outer child
			 * position passed as parentChild.
			 */
			private int groupIndex;
			private int childIndex;
			private int parentGroupIndex;
			private int childPosition;

			ChildClickListener(int groupPosition, int childPosition, int parentGroup, int parentChild) {
				this.groupIndex = groupPosition;
				this.childIndex = childPosition;
				this.parentGroupIndex = parentGroup;
				this.childPosition = parentChild;
			}

			@Override
			public void onClick(View v) {
				// After the flip, the item counts as selected only when every class is checked, so
				// two of three checked leaves it unselected.
				classItems
						.get(groupIndex).getClasses().get(childIndex).changeChecked();
				
				boolean all = true;
				
				int childCount1 = classItems.get(groupIndex).getClasses().size();
				
				for (int i = 0; i < childCount1; i++) {
					all = classItems
							.get(groupIndex).getClasses().get(i).isCheck() ? all
							: false;
				}
				
				classItems.get(groupIndex).setSelected(all);

				// The outer group is selected only when every one of its items is selected and
				// this item's classes are all checked.
				boolean mutil = true;
				int count = groups.get(parentGroupIndex).getItems().size();
				for (int i = 0; i < count; i++) {
					mutil = groups.get(parentGroupIndex).getItems().get(i).isSelected() ? mutil
							: false;
				}
				
				mutil = all ? mutil : all;
				groups.get(parentGroupIndex).setSelected(mutil);
				
				// The outer group index and this item's all-checked flag are reported; the outer
				// adapter then redraws.
				if (listener != null) {
					listener.onCheckChanged(parentGroupIndex, all);
				}
			}
			
		}
		
		class ChildGroupClickListener implements View.OnClickListener {
			
			private int groupIndex;
			private int childIndex;
			private int parentIndex;

			/**
			 * groupIndex is the outer group and childIndex is the outer item. parentIndex is the
			 * nested group position, which is always 0.
			 */
			ChildGroupClickListener(int groupPosition, int childPosition, int parentPosition) {
				this.groupIndex = groupPosition;
				this.childIndex = childPosition;
				this.parentIndex = parentPosition;
			}
			
			@Override
			public void onClick(View v) {
				// The item is flipped first, then the outer group becomes selected only if every
				// item is now selected. For example, the last unselected item of three turning on
				// selects the group.
				groups.get(groupIndex).getItems().get(childIndex).toggleSelected();

				boolean in = true;
				int childCount = groups.get(groupIndex).getItems().size();

				for (int j = 0; j < childCount; j++) {
					in = groups.get(groupIndex).getItems().get(j).isSelected() ? in
							: false;
				}

				// Each class takes the item's new selected state; a null class list means size
				// zero and nothing is set.
				int size1 = classItems.get(parentIndex).getClasses() != null ? classItems
						.get(parentIndex).getClasses().size() : 0;
				boolean checked = classItems.get(parentIndex).isSelected();
				for (int j = 0; j < size1; j++) {
					classItems.get(parentIndex).getClasses().get(j).setCheck(checked);
				}

				groups.get(groupIndex).setSelected(in);
				
				if (listener != null) {
					listener.onCheckChanged(groupIndex, in);
				}

			}
		}
		
		/**
		 * Caches a class row's views in its tag for reuse.
		 */
		class ChildHolder {
			private TextView nameView;
			private CheckBox checkBox;
			private TextView matchView;
			private TextView halfView;

			public ChildHolder(View view) {
				nameView = (TextView) view.findViewById(R.id.textHomeworkIntelligentChildChild);
				checkBox = (CheckBox) view.findViewById(R.id.checkHomeworkIntelligentChildChild);
				matchView = (TextView) view.findViewById(R.id.threeMatchView);
				halfView = (TextView) view.findViewById(R.id.threeHalfView);
			}

			public void setName(String name) {
				nameView.setText(name);
			}
		}

		/**
		 * Caches an item header's views in its tag; bindGroup shows the item's description.
		 */
		class ChildGroupHolder {
			private TextView titleView;
			private CheckBox checkBox;
			private CheckBox partialCheckBox;
			private ImageView indicatorImage;
			private TextView matchView;
			private TextView halfView;

			public ChildGroupHolder(View view) {
				titleView = (TextView) view.findViewById(R.id.textHomeworkIntelligentChildGroup);
				checkBox = (CheckBox) view.findViewById(R.id.checkHomeworkIntelligentChildGroup);
				partialCheckBox = (CheckBox) view.findViewById(R.id.checkParentGroupNotAll);
				indicatorImage = (ImageView) view.findViewById(R.id.imgIntelligentChoiceChapterChild);
				matchView = (TextView) view.findViewById(R.id.secondMatchTv);
				halfView = (TextView) view.findViewById(R.id.secondHalfTv);
			}

			public void bindGroup(HomeworkClassItem m) {
				titleView.setText(m.getDescription());
			}

		}
	}
}
