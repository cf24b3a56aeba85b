/*
 * Lists text entries, each row with an icon picked by its position. Rows are inflated once and
 * reused through a view holder kept in the tag. The text comes from the list, but the icon depends
 * only on the row index, so the list order has to match the fixed icon order.
 */
package com.torreto.lexue.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;

import java.util.List;

public class LearningSituationAdapter extends BaseAdapter {

	private Context context;
	private List<String> texts;
	private LayoutInflater inflater;
	
	public LearningSituationAdapter(Context context, List<String> texts) {
		super();
		this.context = context;
		this.texts = texts;
		inflater=LayoutInflater.from(context);
	}

	/**
	 * Only swaps the list reference; call notifyDataSetChanged afterwards to redraw.
	 */
	public void setTexts(List<String> texts) {
		this.texts = texts;
	}

	@Override
	public int getCount() {
		return texts.size();
	}

	@Override
	public Object getItem(int position) {
		return texts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LearningSituationViewHolder holder;
		if (null==convertView) {
			holder = new LearningSituationViewHolder();
			convertView = inflater.inflate(R.layout.adapter_learning_situation_analysi, parent, false);
			holder.iconView=(ImageView)convertView.findViewById(R.id.imageLearningSituationAnalysisAdapter);
			holder.textView=(TextView)convertView.findViewById(R.id.textLearningSituationAnalysisAdapter);
			convertView.setTag(holder);
		}else {
			holder = (LearningSituationViewHolder)convertView.getTag();
		}
		holder.textView.setText(texts.get(position));
		// Positions 0 to 6 each get a fixed drawable; for example, the entry at index 1 always
		// gets analysis_full_marks. From position 7 on, the icon view is left untouched.
		switch (position) {
		case 0:
			holder.iconView.setImageResource(R.drawable.learing1);
			break;
		case 1:
			holder.iconView.setImageResource(R.drawable.analysis_full_marks);
			break;
		case 2:
			holder.iconView.setImageResource(R.drawable.situation_analysis_student);
			break;
		case 3:
			holder.iconView.setImageResource(R.drawable.situation_analysis_complete);
			break;
		case 4:
			holder.iconView.setImageResource(R.drawable.situation_analysis_unit);
			break;
		case 5:
			holder.iconView.setImageResource(R.drawable.situation_analysis_exercises);
			break;
		case 6:
			holder.iconView.setImageResource(R.drawable.situation_analysis_parent);
			break;

		default:
			break;
		}
		return convertView;
	}

	class LearningSituationViewHolder{
		ImageView iconView;
		TextView textView;
	}
	
}
