/*
 * Shows PointModel items as HomeworkPointItemHolder rows with the point's name, its row index and
 * its ability before and after. Each row is the holder view itself, recycled by casting
 * convertView, and the item list comes from the ModelArrayAdapter base, which starts empty.
 */
package com.torreto.lexue.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torreto.lexue.teacher.adapter.base.ModelArrayAdapter;
import com.torreto.lexue.teacher.adapter.circle.HomeworkPointItemHolder;
import com.torreto.lexue.teacher.model.PointModel;
import com.torreto.lexue.teacher.model.base.ModelImpl;

import java.util.ArrayList;

public class PointListAdapter extends ModelArrayAdapter {

	public PointListAdapter(Context context, ListView listView) {
		super(context, new ArrayList<ModelImpl>(), listView);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeworkPointItemHolder holder = obtainHolder(convertView);
		PointModel point = (PointModel) getItem(position);
		holder.setName(point.getName());
		// The holder receives the zero-based position, so the first row gets 0.
		holder.setIndex(position);
		holder.setAbilityProgress(point.getAbilityOriginal(), point.getAbilityUpdate());

		return holder;
	}

	private HomeworkPointItemHolder obtainHolder(View convertView) {
		if (convertView != null) return (HomeworkPointItemHolder)convertView;
		return new HomeworkPointItemHolder(getContext());
	}
}
