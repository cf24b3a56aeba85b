/*
 * Lists questions with a one-based number and the content parsed from HTML into display text. The
 * wrong-answer count sits on a background that switches between two drawables depending on whether
 * the count is zero. The count, item and id methods all treat a null list as empty.
 */
package com.torreto.lexue.teacher.adapter;

import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.model.QuestionModel;

import java.util.List;

public class QuestionTitleAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<QuestionModel> questions;
	public QuestionTitleAdapter(FragmentActivity activity,List<QuestionModel> questions) {
		this.questions = questions;
		inflater = LayoutInflater.from(activity);
	}
	@Override
	public int getCount() {
		return questions != null ? questions.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return questions != null ? questions.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return questions != null ? position : 0;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionTitleHolder holder;
		if(convertView == null){
			holder = new QuestionTitleHolder();
			
			convertView = inflater.inflate(R.layout.adapter_find_title_fragment_list,parent,false);
			
			holder.backgroundLayout = (LinearLayout)convertView.findViewById(R.id.linearFindHomeWorkTitleBackground);
			holder.errorNumView = (TextView)convertView.findViewById(R.id.textFindHomeWorkListErrorNum);
			holder.contentView = (TextView)convertView.findViewById(R.id.textFindHomeWorkListContent);
			
			convertView.setTag(holder);
		}else{
			holder = (QuestionTitleHolder)convertView.getTag();
		}
		
		holder.errorNumView.setText(questions.get(position).getWrongCount() + "");
		// Zero wrong answers picks one background and any other count picks the other; both
		// branches set it, so recycled rows don't keep the old one.
		if(questions.get(position).getWrongCount() == 0){
			holder.backgroundLayout.setBackgroundResource(R.drawable.zyl_button1);
		}else{
			holder.backgroundLayout.setBackgroundResource(R.drawable.zyl_button);
		}

		int index = position + 1;
		// Concatenating with a string turns the parsed HTML into plain text without styling, so
		// position 2 with content <b>x</b> shows 3.x.
		holder.contentView.setText(index + "." + Html.fromHtml(questions.get(position).getContent()));
		return convertView;
	}

	class QuestionTitleHolder{
		LinearLayout backgroundLayout;
		TextView errorNumView;
		TextView contentView;
	}
	
	/**
	 * Does not refresh the list; call notifyDataSetChanged afterwards.
	 */
	public void setQuestions(List<QuestionModel> questions) {
		this.questions = questions;
	}
}
