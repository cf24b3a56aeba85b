/*
 * Shows, in a grid, the students who reached one stage of a reading mission. onCreate reads the
 * head count, mission id and stage index from the intent, and setupEnvironment writes the heading
 * and attaches ExecutionAdapter to an empty list. loadStageStatus then requests the students for
 * that mission and index through StudentListCallback. The adapter's setStudents replaces its list
 * and refreshes the grid.
 */
package com.torreto.lexue.teacher.activity.chinese;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.model.StudentModel;
import com.torreto.lexue.teacher.module.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

public class ChineseHomeWorkExecutionActivity extends BaseTitledActivity {

	public final static String EXTRA_PERSON_NUMBER = "PERSON_NUMBER";
	public final static String EXTRA_MISSION_ID = "MISSION_ID";
	public final static String EXTRA_INDEX = "INDEX";
	public final static String EXTRA_STAGE_ID = "STAGE_ID";

	private GridView gridView;
	private int personNumber = 0;
	private int index = 0;

	List<StudentModel> students;

	private int missionId;

	private TextView finishNumberView;

	ExecutionAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState,
				R.layout.activity_chinese_home_work_execution);

		// All three values default to -1 when the extra is missing; the index is sent to the stage
		// status request unchanged.
		personNumber = getIntent().getIntExtra(EXTRA_PERSON_NUMBER, -1);
		missionId = getIntent().getIntExtra(EXTRA_MISSION_ID, -1);
		index = getIntent().getIntExtra(EXTRA_INDEX, -1);

		setupEnvironment();
		loadStageStatus();
	}

	private void setupEnvironment() {
		finishNumberView = (TextView) findViewById(R.id.finishNumberTv);
		// Index 0 stands for the students who passed every stage
		if(index == 0){
			finishNumberView.setText("已通关(" + personNumber + "人)");
		}else{
			// For example, index 2 with 5 people gives "第2关(5人)".
			finishNumberView.setText("第" + index + "关(" + personNumber + "人)");
		}
		
		gridView = (GridView) findViewById(R.id.chineseExecutionGridview);
		students = new ArrayList<StudentModel>();

		// The adapter starts with the activity's own list; setStudents later replaces only the
		// adapter's reference, not the activity's students field.
		adapter = new ExecutionAdapter(this, students);
		gridView.setAdapter(adapter);
	}

	private void loadStageStatus() {
		DataService.Chinese.GetReadMissionStageStatus(missionId, index,
				new StudentListCallback(this));
	}

	class ExecutionAdapter extends BaseAdapter {
		private Context context;
		private List<StudentModel> students;
		private LayoutInflater inflater;

		public ExecutionAdapter(Context c, List<StudentModel> list) {
			context = c;
			students = list;
			inflater = LayoutInflater.from(c);
		}

		/**
		 * notifyDataSetChanged makes the grid call getCount and getView again against the new
		 * list.
		 */
		public void setStudents(List<StudentModel> list) {
			students = list;
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return students.size();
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
			ViewHolder holder;
			// A new cell is inflated only when there is none to recycle; the holder stored in the
			// tag saves repeated findViewById calls.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.fragment_chinese_home_work_execution, parent,
						false);

				holder.nameView = (TextView) convertView
						.findViewById(R.id.gridAdapterTv);
				holder.avatarView = (ImageView) convertView
						.findViewById(R.id.gridAdapterImageView);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// A null name is shown as blank text, so a recycled cell does not keep the previous
			// student's name.
			if (students.get(position).getRealName() != null) {
				holder.nameView.setText(students.get(position).getRealName());
			} else {
				holder.nameView.setText("");
			}
			// Each bind starts a Glide load for this student's avatar into the possibly recycled
			// ImageView, showing the loading placeholder until the image arrives.
			Glide.with(context).load(students.get(position).getAvatar())
					.centerCrop().placeholder(R.drawable.avatar_loading_circle)
					.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[] { new RoundedCornersTransformation(
							ChineseHomeWorkExecutionActivity.this, 0.5f) })
					.into(holder.avatarView);
			return convertView;
		}

		class ViewHolder {
			TextView nameView;
			ImageView avatarView;
		}
	}

}
