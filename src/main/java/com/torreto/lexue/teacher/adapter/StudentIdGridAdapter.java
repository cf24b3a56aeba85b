/*
 * Shows StudentModel items as HomeworkUnfinishStudentHolder cells with an avatar and real name. It
 * can also size the grid's columns to the screen and join every student id into one string. Cells
 * are the holder views themselves, recycled by casting convertView.
 */
package com.torreto.lexue.teacher.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.torreto.lexue.teacher.adapter.base.ModelArrayAdapter;
import com.torreto.lexue.teacher.adapter.circle.HomeworkUnfinishStudentHolder;
import com.torreto.lexue.teacher.model.StudentModel;
import com.torreto.lexue.teacher.model.base.ModelImpl;
import com.torreto.lexue.teacher.util.ActivityHelper;

import java.util.ArrayList;

public class StudentIdGridAdapter extends ModelArrayAdapter {

	private GridView gridView;

	public StudentIdGridAdapter(Context context, GridView gridView) {
		super(context, new ArrayList<ModelImpl>(), gridView);
		this.gridView = gridView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeworkUnfinishStudentHolder holder = obtainHolder(convertView);
		StudentModel student = (StudentModel) getItem(position);

		holder.setAvatar(student.getAvatar());
		holder.setName(student.getRealName());

		return holder;
	}

	private HomeworkUnfinishStudentHolder obtainHolder(View convertView) {
		if (convertView != null) return (HomeworkUnfinishStudentHolder)convertView;
		return new HomeworkUnfinishStudentHolder(getContext());
	}

	// fits as many item columns as the screen width allows
	public void adjustColumns() {
		DisplayMetrics metrics = ActivityHelper.getDisplayMetrics((Activity)getContext());
		// Integer division: 720 pixels with an avatar size of 160 gives 4 columns. getContext must
		// return an Activity, since it is cast.
		int columnCount = metrics.widthPixels / HomeworkUnfinishStudentHolder.avatarSize;
		gridView.setNumColumns(columnCount);
	}

	// comma-separated ids of all students in the adapter
	public String joinStudentIds() {
		int size = size();
		StringBuilder builder = new StringBuilder();

		for (int i = 0; i < size; i++) {
			// A comma goes before each id after the first: ids 3, 8 and 15 give "3,8,15", and an
			// empty adapter gives an empty string.
			StudentModel student = (StudentModel) itemAt(i);
			if (builder.length() > 0) {
				builder.append(",");
			}
			builder.append(student.getId());
		}
		return builder.toString();
	}
}
