/*
 * Lists vote options, each as a VoteDetailOptionItem showing its text, vote count, share of all
 * votes, expand state and the users who chose it. A running totalTimes is kept in step with the
 * items: addOption and addAll add each option's selectTimes, and clear resets it to zero, so the
 * shares shown in getView are taken against the same total. Every item must be an OptionModel,
 * since each of these paths casts to it.
 */
package com.torreto.lexue.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torreto.lexue.teacher.adapter.base.ModelArrayAdapter;
import com.torreto.lexue.teacher.adapter.circle.VoteDetailOptionItem;
import com.torreto.lexue.teacher.model.OptionModel;
import com.torreto.lexue.teacher.model.UserModel;
import com.torreto.lexue.teacher.model.base.ModelImpl;

import java.util.ArrayList;
import java.util.Collection;

public class OptionAdapter extends ModelArrayAdapter {
	UserSelectListener userSelectListener;
	private int totalTimes;

	public void add(ModelImpl object) {
		addOption(object);
	}

	public OptionAdapter(Context context, ListView listView) {
		super(context, new ArrayList<ModelImpl>(), listView);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		VoteDetailOptionItem view = getOptionView(convertView);
		OptionModel model = (OptionModel) getItem(position);
		// New listeners are bound on every call because a recycled row may have shown another
		// option.
		view.setOnTitleClickListener(new OptionExpandListener(this, model));
		view.setTitle(model.getContent());
		view.setCount(model.getSelectTimes());
		// Share of all votes, for example 3 of 12 gives 0.25; with no votes it is 0 instead of a
		// 0/0 float division.
		view.setPercent((this.totalTimes == 0) ? 0.0F : model.getSelectTimes() * 1.0F / this.totalTimes);
		view.setIsExpand(model.isExpand());
		view.setUsers(model.getSelectUsers(), new UserClickListener(this, model));
		return view;
	}

	private VoteDetailOptionItem getOptionView(View convertView) {
		if (convertView != null) {
			return (VoteDetailOptionItem) convertView;
		} else {
			return new VoteDetailOptionItem(getContext());
		}
	}

	public void addAll(Collection<? extends ModelImpl> items) {
		for (ModelImpl item : items) {
			this.totalTimes += ((OptionModel) item).getSelectTimes();
		}
		super.addAll(items);
	}

	public void addOption(ModelImpl item) {
		this.totalTimes += ((OptionModel) item).getSelectTimes();
		super.add(item);
	}

	public int getTotalTimes() {
		return this.totalTimes;
	}

	public void clear() {
		super.clear();
		this.totalTimes = 0;
	}

	public void setUserSelectListener(UserSelectListener l) {
		userSelectListener = l;
	}

	public interface UserSelectListener {
		void onUserSelected(UserModel user);
	}
}
