/*
 * Shows QuestionModel items as HomeworkQuestionItemHolder rows, each with the question's right
 * flag and its content as the title. Rows are the holder views themselves, recycled by casting
 * convertView, and the base list starts empty.
 */
package com.torreto.lexue.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torreto.lexue.teacher.adapter.base.ModelArrayAdapter;
import com.torreto.lexue.teacher.adapter.circle.HomeworkQuestionItemHolder;
import com.torreto.lexue.teacher.model.QuestionModel;
import com.torreto.lexue.teacher.model.base.ModelImpl;

import java.util.ArrayList;

public class QuestionListAdapter extends ModelArrayAdapter {

	public QuestionListAdapter(Context context, ListView listView) {
		super(context, new ArrayList<ModelImpl>(), listView);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeworkQuestionItemHolder holder = obtainHolder(convertView);
		QuestionModel question = (QuestionModel) getItem(position);
		holder.setCount(question.isRight());
		// A null content clears the title the recycled row showed before.
		if (question.getContent() != null) {
			holder.setTitle(question.getContent());
		} else {
			holder.setTitle("");
		}

		return holder;
	}
	/**
	 * A non-null convertView is cast directly; this holds because the list hands back only views
	 * this adapter returned, all of this holder type.
	 */
	private HomeworkQuestionItemHolder obtainHolder(View convertView) {
		if (convertView != null) return (HomeworkQuestionItemHolder)convertView;
		return new HomeworkQuestionItemHolder(this.getContext());
	}
}
