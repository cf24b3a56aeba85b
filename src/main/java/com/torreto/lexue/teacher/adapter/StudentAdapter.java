/*
 * Lists students with their name, an avatar loaded through Glide, a correct-answer percentage, and
 * an up or down arrow comparing updated with original ability. The list is held by reference, and
 * setStudents swaps it without a refresh.
 */
package com.torreto.lexue.teacher.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.model.StudentModel;

import java.text.DecimalFormat;
import java.util.List;

public class StudentAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	
	private List<StudentModel> students;
	
	/**
	 * The activity serves as the context for both inflating rows and Glide requests.
	 */
	public StudentAdapter(FragmentActivity activity,List<StudentModel> students) {
		this.context = activity;
		this.students = students;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return students != null ? students.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return students.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StudentHolder holder;
		if(convertView == null){
			holder = new StudentHolder();
			
			convertView = inflater.inflate(R.layout.adapter_homework_student,parent,false);
			
			holder.nameView = (TextView)convertView.findViewById(R.id.textFindStudentAdapterName);
			holder.headView = (ImageView)convertView.findViewById(R.id.imgFindStudentAdapterHead);
			holder.indicatorView = (ImageView)convertView.findViewById(R.id.imageFindStudentAdapterIndictor);
			holder.percentView = (TextView)convertView.findViewById(R.id.textFindStudentAdapterRightPer);
			
			convertView.setTag(holder);
		}else{
			holder = (StudentHolder)convertView.getTag();
		}
		holder.nameView.setText(students.get(position).getRealName());
		
		// Loads the avatar with a placeholder while loading
		Glide.with(context).load(students.get(position).getAvatar()).placeholder(R.drawable.avatar_loading).into(holder.headView);
		
		// The rate is a fraction: 0.756 is scaled to 75.6, which the pattern 0 rounds to 76 and
		// shows as 76%.
		double percent = students.get(position).getRightPercent();
		
		holder.percentView.setText(new DecimalFormat("0").format(percent * 100) + "%");
		
		int origin = students.get(position).getAbilityOriginal();
		int update = students.get(position).getAbilityUpdate();
		// Only a strict rise shows the up arrow, while equal or lower abilities show the down
		// arrow; both branches set an image, so recycled rows are overwritten.
		if(update > origin){
			holder.indicatorView.setImageResource(R.drawable.xzstu_up);
		}else{
			holder.indicatorView.setImageResource(R.drawable.xzstu_down);
		}
		return convertView;
	}

	class StudentHolder{
		TextView nameView;
		ImageView headView;
		ImageView indicatorView;
		TextView percentView;
	}
	
	/**
	 * Needs notifyDataSetChanged afterwards for the rows to change.
	 */
	public void setStudents(List<StudentModel> students) {
		this.students = students;
	}
}
