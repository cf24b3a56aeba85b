/*
 * Shows a student's results on QuestionModel items as HomeworkStudentQuestionHolder rows. Each row
 * has the finished and right status, the question content as its title, and the student's answer
 * passed along with the question type. Rows are the holder views themselves, recycled by casting
 * convertView, and the base list starts empty.
 */
package com.torreto.lexue.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torreto.lexue.teacher.adapter.base.ModelArrayAdapter;
import com.torreto.lexue.teacher.adapter.circle.HomeworkStudentQuestionHolder;
import com.torreto.lexue.teacher.model.QuestionModel;
import com.torreto.lexue.teacher.model.base.ModelImpl;

import java.util.ArrayList;

public class QuestionResultAdapter extends ModelArrayAdapter {

	public QuestionResultAdapter(Context context, ListView listView) {
		super(context, new ArrayList<ModelImpl>(), listView);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeworkStudentQuestionHolder holder = obtainHolder(convertView);
		QuestionModel question = (QuestionModel)getItem(position);

		holder.setStatus(question.isFinish(), question.isRight());
		holder.setTitle(question.getContent());
		holder.setAnswer(question.getType(), question.getStudentAnswer());
		
		return holder;
	}

	private HomeworkStudentQuestionHolder obtainHolder(View convertView) {
		if (convertView != null) return (HomeworkStudentQuestionHolder)convertView;
		return new HomeworkStudentQuestionHolder(getContext());
	}
}
