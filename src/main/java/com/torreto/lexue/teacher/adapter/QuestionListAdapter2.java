/*
 * Lists questions as WrongQuestionItem rows, each showing the question text with its right and
 * wrong answer counts. Recycled rows are reused as they are and refilled from the current
 * QuestionModel, so every field shown must be set on each call.
 */
package com.torreto.lexue.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torreto.lexue.teacher.adapter.base.ModelArrayAdapter;
import com.torreto.lexue.teacher.adapter.circle.WrongQuestionItem;
import com.torreto.lexue.teacher.model.QuestionModel;
import com.torreto.lexue.teacher.model.base.ModelImpl;

import java.util.ArrayList;

public class QuestionListAdapter2 extends ModelArrayAdapter {

	public QuestionListAdapter2(Context context, ListView listView) {
		super(context, new ArrayList<ModelImpl>(), listView);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WrongQuestionItem view = getQuestionView(convertView);
		QuestionModel model = (QuestionModel) getItem(position);
		view.setCounts(model.getRightTimes(), model.getWrongTimes());
		view.setTitle(model.getContent());
		return view;
	}

	private WrongQuestionItem getQuestionView(View convertView) {
		if (convertView != null) {
			// The cast holds because every row this adapter creates is a WrongQuestionItem.
			return (WrongQuestionItem) convertView;
		} else {
			return new WrongQuestionItem(getContext());
		}
	}
}
