/*
 * Binds a list of question models to grid cells that show a type label and a two-digit number, and
 * draws the list's last entry as a blank placeholder cell without a cancel button. Each bind tags
 * the cancel button with its position and gives it a new remove-click listener. That listener
 * edits this adapter's question list, refreshes the grid and notifies the listener set through
 * setRemoveListener.
 */
package com.torreto.lexue.teacher.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.model.QuestionModel;

import java.util.List;

public class ChoiceQuestionGridAdapter extends BaseAdapter {
	private Context context;
	
	/**
	 * Package-visible so the remove-click listener can delete from it; it is held by reference, so
	 * removals change the caller's list.
	 */
	List<QuestionModel> questions;
	
	private LayoutInflater inflater;
	
	public ChoiceQuestionGridAdapter(Context context,List<QuestionModel> questions){
		this.context = context;
		this.questions = questions;
		inflater = LayoutInflater.from(context);
	}
	
	public void setQuestions(List<QuestionModel> questions) {
		this.questions = questions;
	}
	
	@Override
	public int getCount() {
		return questions.size();
	}

	@Override
	public Object getItem(int position) {
		return questions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	OnQuestionRemovedListener listener;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChoiceQuestionGridHolder holder;
		if(convertView == null){
			holder = new ChoiceQuestionGridHolder();
			
			convertView = inflater.inflate(R.layout.choice_question_gridview_adapter, parent,false);
			
			holder.typeView = (TextView)convertView.findViewById(R.id.textChoiceQuestionGridQuestionType);
			holder.cancelView = (ImageView)convertView.findViewById(R.id.btnChoiceQuestionGridCancel);
			holder.backgroundLayout = (RelativeLayout)convertView.findViewById(R.id.relaBackgroundChoiceQuestion);
			// Captured once per inflated cell, so that a recycled cell that was the placeholder
			// can get its normal background back.
			holder.defaultBackground = holder.backgroundLayout.getBackground();
			holder.indexView = (TextView)convertView.findViewById(R.id.textChoiceQuestionGridQuestionId);
			convertView.setTag(holder);
		}else{
			holder = (ChoiceQuestionGridHolder)convertView.getTag();
		}

		// Codes 0 to 7 each set a fixed label, with 5 and 6 setting the same one; any other code
		// leaves the text unchanged.
		switch (questions.get(position).getType()) {
		case 0:
			holder.typeView.setText("单选");
			break;
		case 1:
			holder.typeView.setText("多选");
			break;
		case 2:
			holder.typeView.setText("复杂填空");
			break;
		case 3:
			holder.typeView.setText("判断");
			break;
		case 4:
			holder.typeView.setText("连续判断");
			break;
		case 5:
			holder.typeView.setText("填空");
			break;
		case 6:
			holder.typeView.setText("填空");
			break;
		case 7:
			holder.typeView.setText("阅读理解");
			break;
		default:
			break;
		}
		
		// The number is one-based and padded to two digits: position 0 shows 01 and position 9
		// shows 10.
		int index = position + 1;
		String indexStr = "";
		if(index < 10){
			indexStr = "0" + index;
		}else{
			indexStr = index + "";
		}
		holder.indexView.setText(indexStr);
		// The click listener removes an entry only when this tag still equals the position it
		// captured.
		holder.cancelView.setTag(position + "");
		// The last cell is the "add question" placeholder
		if(questions != null && position == questions.size() - 1){
			holder.typeView.setText("");
			holder.cancelView.setVisibility(View.GONE);
			holder.backgroundLayout.setBackgroundResource(R.drawable.na_picture1);
			holder.indexView.setText("");
		}else{
			// Both settings are reset because this view may have been the placeholder cell before
			// it was recycled.
			holder.cancelView.setVisibility(View.VISIBLE);
			holder.backgroundLayout.setBackgroundDrawable(holder.defaultBackground);
		}
		holder.cancelView.setOnClickListener(new ChoiceQuestionRemoveClickListener(this, position));
		
		return convertView;
	}
		
	class ChoiceQuestionGridHolder{
		RelativeLayout backgroundLayout;
		Drawable defaultBackground;
		TextView typeView;
		ImageView cancelView;
		TextView indexView;
	}
	
	public interface OnQuestionRemovedListener{
		void onRemoved(int index);
	}
	
	public void setRemoveListener(OnQuestionRemovedListener listener) {
		this.listener = listener;
	}
}
