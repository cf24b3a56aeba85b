/*
 * Shows a list of strings in the time dialog's ListView, one TextView row each, recycling rows
 * through a TimeViewHolder kept in the view tag.
 */
package com.torreto.lexue.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;

import java.util.List;

public class TimeListAdapter extends BaseAdapter {
	private Context context;
	private List<String> items;

	public TimeListAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		// A null list counts as empty, so the list view shows nothing instead of failing.
		return this.items != null ? this.items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for any position outside the list, or when the list is empty or null.
		return this.getCount() > 0 && position >= 0 && position < items.size() ? items.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TimeViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.time_dialog_listview, null);
			holder = new TimeViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (TimeViewHolder) convertView.getTag();
		}
		// Reads the list directly; the list view only asks for positions below getCount, which
		// keeps this index in range.
		holder.setText(this.items.get(position));
		return convertView;
	}

	class TimeViewHolder {
		private TextView textView;

		public TimeViewHolder(View convertView) {
			this.textView = (TextView) convertView.findViewById(R.id.dialogListViewTextView);
		}

		public void setText(String content) {
			this.textView.setText(content);
		}
	}
}
