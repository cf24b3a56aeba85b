/*
 * Shows StudentModel items as HomeworkStudentGridHolder cells with an avatar, real name,
 * ability-up flag and right percentage. Cells are the holder views themselves, recycled by casting
 * convertView. adjustColumns sets the grid's column count from the screen width and the holder's
 * avatar size.
 */
package com.torreto.lexue.teacher.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.torreto.lexue.teacher.adapter.base.ModelArrayAdapter;
import com.torreto.lexue.teacher.adapter.circle.HomeworkStudentGridHolder;
import com.torreto.lexue.teacher.model.StudentModel;
import com.torreto.lexue.teacher.model.base.ModelImpl;
import com.torreto.lexue.teacher.util.ActivityHelper;

import java.util.ArrayList;

public class StudentGridAdapter extends ModelArrayAdapter {

	private GridView gridView;

	public StudentGridAdapter(Context context, GridView gridView) {
		super(context, new ArrayList<ModelImpl>(), gridView);
		this.gridView = gridView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeworkStudentGridHolder holder = obtainHolder(convertView);
		StudentModel student = (StudentModel) getItem(position);

		holder.setAvatar(student.getAvatar());
		holder.setName(student.getRealName());
		// True when the updated ability is at least the original, so equal values count as up: 80
		// and 80 gives true.
		holder.setAbilityUp(student.getAbilityUpdate() >= student.getAbilityOriginal());
		holder.setRightPercent(student.getRightPercent());

		return holder;
	}

	private HomeworkStudentGridHolder obtainHolder(View convertView) {
		if (convertView != null) return (HomeworkStudentGridHolder)convertView;
		return new HomeworkStudentGridHolder(getContext());
	}

	// fits as many item columns as the screen width allows
	public void adjustColumns() {
		DisplayMetrics metrics = ActivityHelper.getDisplayMetrics((Activity)getContext());
		// Integer division drops the remainder: 1080 pixels with an avatar size of 200 gives 5
		// columns. The context must be an Activity, since it is cast.
		int columnCount = metrics.widthPixels / HomeworkStudentGridHolder.avatarSize;

		gridView.setNumColumns(columnCount);
	}
}
