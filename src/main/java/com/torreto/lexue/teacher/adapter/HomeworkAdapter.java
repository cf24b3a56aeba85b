/*
 * Lists homeworks, each row a title above a grid of its questions. Every bind builds a new
 * ChoiceQuestionGridAdapter over that homework's question list and wires two helper listeners that
 * carry the row position. One reports grid clicks and the other reports removals, both through the
 * single OnHomeworkItemActionListener set on this adapter.
 */
package com.torreto.lexue.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.model.HomeworkModel;
import com.torreto.lexue.teacher.model.QuestionModel;

import java.util.List;

public class HomeworkAdapter extends BaseAdapter {
	/**
	 * Package-visible so the item-click listener can read each homework's question count.
	 */
	List<HomeworkModel> homeworks;

	OnHomeworkItemActionListener listener;
	
	public void setListener(OnHomeworkItemActionListener listener) {
		this.listener = listener;
	}
	
	private Context context;
	
	private LayoutInflater inflater;
	
	public HomeworkAdapter(Context context,List<HomeworkModel> homeworks) {
		this.context = context;
		this.homeworks = homeworks;
		inflater = LayoutInflater.from(context);
	}
	
	public void setHomeworks(List<HomeworkModel> homeworks) {
		this.homeworks = homeworks;
	}

	@Override
	public int getCount() {
		return homeworks.size();
	}

	@Override
	public Object getItem(int position) {
		return homeworks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeworkHolder holder;
		if(convertView == null){
			holder = new HomeworkHolder();
			convertView = inflater.inflate(R.layout.choice_question_adapter, parent,false);
			
			holder.titleView = (TextView)convertView.findViewById(R.id.textChoiceQuestionStatic);
			holder.gridView = (GridView)convertView.findViewById(R.id.gridChoiceQuestionStatic);
			
			convertView.setTag(holder);
		}else{
			holder = (HomeworkHolder)convertView.getTag();
		}
		
		holder.titleView.setText(homeworks.get(position).getName());
		holder.gridView.setTag(position + "");
		List<QuestionModel> questions = homeworks.get(position).getQuestions();
		// Because the grid adapter keeps the question list by reference, removals in the grid edit
		// this homework's own list directly.
		ChoiceQuestionGridAdapter choiceQuestionGridAdapter = new ChoiceQuestionGridAdapter(context,questions);
		choiceQuestionGridAdapter.setRemoveListener(new HomeworkQuestionRemovedListener(this, position));
		holder.gridView.setAdapter(choiceQuestionGridAdapter);
		
		holder.gridView.setOnItemClickListener(new HomeworkItemClickListener(this, position));
		return convertView;
	}
	
	class HomeworkHolder{
		TextView titleView;
		GridView gridView;
	}
	
	public interface OnHomeworkItemActionListener{
		/**
		 * The action is 1 for the last grid cell, 2 for other cells and 3 for a removal; for 3,
		 * the question position is the removed index.
		 */
		void onItemAction(int homeworkPosition, int questionPosition, int action);
	}
}
