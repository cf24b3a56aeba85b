/*
 * Shows HomeworkModel items as HomeworkItemHolder rows with a date, title, subject icon, type
 * badge and optional dot, plus counts chosen by the mode. Each row is the holder view itself,
 * recycled by casting convertView. Taps on a row's content go through HomeworkClickListener to the
 * listener set with setOnHomeworkClickListener.
 */
package com.torreto.lexue.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.base.ModelArrayAdapter;
import com.torreto.lexue.teacher.adapter.circle.HomeworkItemHolder;
import com.torreto.lexue.teacher.model.HomeworkModel;
import com.torreto.lexue.teacher.model.base.ModelImpl;

import java.util.ArrayList;
import java.util.List;

public class HomeworkListAdapter extends ModelArrayAdapter {

	/**
	 * Set by setMode: MODE_WITH_STATS shows unfinished-student counts, and any other value takes
	 * the simple branch.
	 */
	private int mode = MODE_WITH_STATS;
	public static final int MODE_WITH_STATS = 0;
	public static final int MODE_SIMPLE = 1;

	/**
	 * String ids compared after trimming against each homework's id; null or empty means no row
	 * gets a dot.
	 */
	private List<String> selectedIds;

	public HomeworkListAdapter(Context context, ListView listView, List<String> selectedIds) {
		super(context, new ArrayList<ModelImpl>(), listView);
		this.selectedIds = selectedIds;
	}

	public void setSelectedIds(List<String> selectedIds) {
		this.selectedIds = selectedIds;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeworkItemHolder holder = obtainItemView(convertView);
		HomeworkModel homework = (HomeworkModel) getItem(position);
		holder.setDate(homework.getDate());
		holder.setTitle(homework.getName());

		if (homework.getSubject() == 1) {
			holder.setIcon(R.drawable.homework_math_icon);
		}

		// Type 0 clears the badge, 1 shows the regular badge, and every other value shows the
		// limit badge.
		if (homework.getType() == 0) holder.setType(null);
		else if (homework.getType() == 1) {
			holder.setType(HomeworkItemHolder.regularTypeText);
			holder.setTypeBackground(R.drawable.homework_type_regular_background);
		} else {
			holder.setType(HomeworkItemHolder.limitTypeText);
			holder.setTypeBackground(R.drawable.homework_type_limit_background);
		}
		// Hidden first so that a recycled row does not keep the previous item's marker.
		holder.hideDot();
		// homework whose id is in the list gets the dot marker
		if (selectedIds != null && selectedIds.size() > 0) {
			for (int i = 0; i < selectedIds.size(); i++) {
				// Example: an id of 42 becomes "42", which matches the entry " 42 " after
				// trimming.
				if (selectedIds.get(i).trim().equals(homework.getId() + "")) {
					System.out.println(homework.getId()+"======mListStr==========="+selectedIds.get(i));
					holder.showDot();
					break;
				}
			}
		}
		if (mode == MODE_WITH_STATS) {
			// The third argument is the number of students who have not finished: 30 in total with
			// 25 finished gives 5.
			holder.setUnfinishedCounts(homework.getQuestionTotal(),
					homework.getLevel(),
					homework.getStudentTotal() - homework.getStudentFinish(),
					homework.getStudentTotal());
		} else {
			holder.setUnpublishedCounts(homework.getQuestionTotal(), homework.getLevel());
		}
		
		holder.setOnContentClickListener(new HomeworkClickListener(this,homework));
		return holder;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Removes only the first item with a matching id and lowers the base class's cache size by
	 * one; when no id matches, nothing changes.
	 */
	public void removeHomeworkById(int id) {
		int count = size();
		for (int i = 0; i < count; i++) {
			HomeworkModel homework = (HomeworkModel)getItem(i);
			if (homework.getId() == id) {
				setCacheSize(getCacheSize()-1);
				remove(homework);
				break;
			}
		}
	}

	private HomeworkItemHolder obtainItemView(View convertView) {
		if (convertView != null) return (HomeworkItemHolder)convertView;
		return new HomeworkItemHolder(getContext());
	}
	
	OnHomeworkClickListener homeworkListener;
	public interface OnHomeworkClickListener{
		void onHomeworkClick(HomeworkModel homework);
	}
	
	public void setOnHomeworkClickListener(OnHomeworkClickListener listener){
		this.homeworkListener=listener;
	}
}
