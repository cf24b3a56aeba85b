/*
 * Feeds a list view with one row per HomeworkClassItem, each row showing only the item's
 * description. getView inflates the row layout once, caches the TextView lookup in a
 * ChildViewHolder stored as the view's tag, and reuses both when the list hands back a recycled
 * view.
 */
package com.torreto.lexue.teacher.adapter.chapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;

import java.util.ArrayList;

public class HomeworkChildAdapter extends BaseAdapter{

	private Context context;
	private ArrayList<HomeworkClassItem> items;

	public HomeworkChildAdapter(Context context, ArrayList<HomeworkClassItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows instead of failing.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list and for any position outside 0..size-1; for
		// example, position 3 of a 3-item list gives null.
		return getCount() > 0 && position >= 0 && position < items.size() ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ChildViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.homework_intelligent_child_child_item, null);
			holder = new ChildViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ChildViewHolder) view.getTag();
		}
		HomeworkClassItem item = items.get(position);
		holder.setText(item.getDescription());
		return view;
	}

	class ChildViewHolder{
		private TextView textView;

		public ChildViewHolder(View view) {
			textView = (TextView) view.findViewById(R.id.textHomeworkIntelligentChildChild);
		}

		public void setText(String text) {
			textView.setText(text);
		}
	}
}
