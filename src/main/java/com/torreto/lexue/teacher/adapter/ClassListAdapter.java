/*
 * Lists class models as switchable items, marking the one whose id equals the selected id and
 * showing a dot on other classes whose ids appear in the dot-id array. Both values live in fields,
 * and each setter triggers a redraw. countDotItems and findSelectedPosition apply the same rules
 * over the stored items.
 */
package com.torreto.lexue.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torreto.lexue.teacher.adapter.base.ModelArrayAdapter;
import com.torreto.lexue.teacher.adapter.circle.ClassSwitchItem;
import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.model.base.ModelImpl;

import java.util.ArrayList;

public class ClassListAdapter extends ModelArrayAdapter {
	private int selectedId;
	private int[] dotIds;

	public ClassListAdapter(Context context, ListView listView) {
		super(context, new ArrayList<ModelImpl>(), listView);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClassSwitchItem item = toClassItemView(convertView);
		ClassModel model = (ClassModel) getItem(position);
		item.setName(model.getName());
		item.setSelected(selectedId == model.getId());
		// The selected class never shows a dot, even when its id is in the array; a match returns
		// early with the dot on, and every other path hides it.
		if (dotIds != null && model.getId() != selectedId) {
			for (int i : dotIds) {
				if (i == model.getId()) {
					item.setDotVisible(true);
					return item;
				}
			}
		}
		item.setDotVisible(false);
		return item;
	}

	private ClassSwitchItem toClassItemView(View convertView) {
		ClassSwitchItem item;
		if (convertView != null) {
			item = (ClassSwitchItem) convertView;
		} else {
			item = new ClassSwitchItem(getContext());
		}
		return item;
	}

	public void setSelectedId(int selectedId) {
		this.selectedId = selectedId;
		notifyDataSetChanged();
	}

	public void setDotIds(int[] dotIds) {
		this.dotIds = dotIds;
		notifyDataSetChanged();
	}

	public int countDotItems() {
		int count = 0;
		int size = size();
		for (int i = 0; i < size; i++) {
			ClassModel model = (ClassModel) itemAt(i);
			if (dotIds != null && model.getId() != selectedId) {
				for (int j : dotIds) {
					if (j == model.getId()) {
						count++;
						break;
					}
				}
			}
		}
		return count;
	}

	public int findSelectedPosition() {
		int size = size();
		for (int i = 0; i < size; i++) {
			ClassModel model = (ClassModel) itemAt(i);
			if (model.getId() == selectedId) {
				return i;
			}
		}
		// Falls back to position 0 when no item has the selected id, which includes an empty list.
		return 0;
	}
	
	public int getSelectedId(){
		return selectedId;
	}
}
