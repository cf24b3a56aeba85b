/*
 * Lists knowledge points with a one-based number, the name, and a progress bar whose main progress
 * is the updated ability and whose secondary progress is the original ability. setPoints replaces
 * the list without refreshing, so the caller has to trigger the redraw.
 */
package com.torreto.lexue.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.model.PointModel;

import java.util.List;

public class KnowledgePointAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	
	private List<PointModel> points;
	
	private Context context;
	
	public KnowledgePointAdapter(Context context,List<PointModel> points) {
		this.context = context;
		this.points = points;
		inflater = LayoutInflater.from(context);
	}

	public void setPoints(List<PointModel> points){
		this.points = points;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested.
		return points != null ? points.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return points.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		KnowledgePointHolder holder;
		
		if(convertView == null){
			holder = new KnowledgePointHolder();
			
			convertView = inflater.inflate(R.layout.adapter_find_homework_knowledge_, parent,false);
			
			holder.progressBar = (ProgressBar)convertView.findViewById(R.id.textFindKnowledgeProgress);
			holder.indexView = (TextView)convertView.findViewById(R.id.textFindKnowledge);
			holder.nameView = (TextView)convertView.findViewById(R.id.nameTv);
			
			convertView.setTag(holder);
		}else{
			holder = (KnowledgePointHolder)convertView.getTag();
		}
		
		// Appending an empty string turns a null name into the text null instead of failing.
		holder.nameView.setText(points.get(position).getName() + "");
		holder.indexView.setText((position + 1) + ".");
		
		// Secondary progress draws behind the primary, so the original level shows beneath the
		// updated one.
		holder.progressBar.setProgress(points.get(position).getAbilityUpdate());
		holder.progressBar.setSecondaryProgress(points.get(position).getAbilityOriginal());
		return convertView;
	}

	class KnowledgePointHolder{
		ProgressBar progressBar;
		TextView nameView;
		TextView indexView;
	}
}
