/*
 * Binds a list of HighChoice items to rows that show a checkbox, a class name and a class-status
 * text. getView reuses inflated rows through a view holder kept in the row's tag. It then attaches
 * a HighChoiceCheckListener to the checkbox and, unless the status is the no-students text, a
 * ClassSetClickListener to the status text. Both listeners read and change the package-visible
 * choices and listener fields directly, so they work on the same list this adapter holds.
 */
package com.torreto.lexue.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.model.HighChoice;

import java.util.List;

public class HighChoiceAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Package-visible so the click listeners in this package can read and update items; setChoices
	 * only swaps the reference, so the list redraws only after notifyDataSetChanged is called.
	 */
	List<HighChoice> choices;
	private LayoutInflater inflater;
	/**
	 * Stays null until setOnClassSetClickListener is called; ClassSetClickListener checks for null
	 * before calling it.
	 */
	OnClassSetClickListener listener;
	public void setOnClassSetClickListener(OnClassSetClickListener listener) {
		this.listener = listener;
	}

	public HighChoiceAdapter(Context context, List<HighChoice> choices) {
		super();
		this.context = context;
		this.choices = choices;
		inflater=LayoutInflater.from(context);
	}

	public void setChoices(List<HighChoice> choices) {
		this.choices = choices;
	}

	@Override
	public int getCount() {
		return choices.size();
	}

	@Override
	public Object getItem(int position) {
		return choices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HighChoiceViewHolder holder;
		if (null==convertView) {
			holder = new HighChoiceViewHolder();
			convertView=inflater.inflate(R.layout.homework_item_high_choice, parent, false);
			holder.checkBox=(CheckBox)convertView.findViewById(R.id.highItemcheckBox);
			holder.classNameView=(TextView)convertView.findViewById(R.id.highItemClassTv);
			holder.classStatusView=(TextView)convertView.findViewById(R.id.highItemClassSetPersonTv);
			convertView.setTag(holder);
		}else {
			holder = (HighChoiceViewHolder)convertView.getTag();
		}
		if (choices.get(position).isCheckStatus()) {
			holder.checkBox.setChecked(true);
		}else {
			holder.checkBox.setChecked(false);
		}
		if (choices.get(position).getClassName() != null) {
			holder.classNameView.setText(choices.get(position).getClassName());
		}
		holder.classStatusView.setText(choices.get(position).getClassStatus());
		// a class without students cannot be configured
		if (choices.get(position).getClassStatus().equals("暂无学生")) {
			holder.classStatusView.setTextColor(context.getResources().getColor(R.color.edit_hint_color)); 
			// Rows are recycled, so clearing the listener stops a reused row from keeping the
			// previous item's ClassSetClickListener.
			holder.classStatusView.setOnClickListener(null);
		}else {
			holder.classStatusView.setTextColor(context.getResources().getColor(R.color.background)); 
			holder.classStatusView.setOnClickListener(new ClassSetClickListener(this,position));
		}
		// A new listener is attached on every bind so that its captured position matches the item
		// the row now shows.
		holder.checkBox.setOnClickListener(new HighChoiceCheckListener(this,position));
		return convertView;
	}

	class HighChoiceViewHolder{
		CheckBox checkBox;
		TextView classNameView;
		TextView classStatusView;
	}
	
	/**
	 * The host implements this to react to a tap on a checked row's status text; it receives the
	 * index into choices.
	 */
	public interface OnClassSetClickListener{
		void onClassSetClick(int position);
	}
	
}
