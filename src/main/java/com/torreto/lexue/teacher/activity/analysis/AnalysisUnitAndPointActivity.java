/*
 * Shows per-chapter accuracy for a class as rows, each with two percentages and two progress bars.
 * onCreate sets up the list over an empty progressList, then requests chapter accuracy for the
 * class id from the launching intent through DataService.Homework, passing an
 * AnalysisChapterAccuracyCallback built with this activity. The adapter's setProgressList swaps in
 * a new list and refreshes the rows. Binding a row also hands its two ProgressBar views to that
 * row's Progress item and may post delayed messages to an AnalysisProgressHandler; flags on each
 * Progress decide between posting a message and setting the bar directly.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.model.Progress;

import java.util.ArrayList;
import java.util.List;

public class AnalysisUnitAndPointActivity extends BaseTitledActivity
{
	/**
	 * Intent extra key for the class id; a missing extra yields 0, which is passed to the request
	 * as is.
	 */
	public static final String EXTRA_ID = "EXTRA_ID";
	private boolean isFirstLoad = true;
	private ListView listView;
	TextView goodText;
	TextView poorText;
	ChapterProgressAdapter adapter; 
	/***
	 * 传入至适配器，用于填入成绩
	 */
	List<Progress> progressList;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreateWithLayout(savedInstanceState,
				R.layout.activity_analysis_unit_and_point);
		// Runs before loadChapterAccuracy so the list, adapter and empty progressList exist before
		// the request is made.
		setupEnvironment();
		// 加载章节正确率
		loadChapterAccuracy(getIntent().getIntExtra(EXTRA_ID, 0));
	}

	private void setupEnvironment()
	{
		this.listView = (ListView) findViewById(R.id.unitAndPointListview);
		this.goodText = (TextView) findViewById(R.id.goodTv);
		this.poorText = (TextView) findViewById(R.id.poorTv);
		// Starts empty, so the list shows no rows until the adapter is given data.
		this.progressList = new ArrayList<Progress>();
		this.adapter = new ChapterProgressAdapter(this,
				this.progressList);
		this.listView.setAdapter(this.adapter);
		this.listView
		.setOnItemClickListener(new AnalysisUnitPointItemClickListener(
				this));
	}

	/**
	 * 加载章节正确率
	 * 
	 * @param classId
	 *            班级id
	 */
	private void loadChapterAccuracy(int classId)
	{
		// 获取当前班级章节正确率
		DataService.Homework.getClassMathChapterAccuracy(classId,
				new AnalysisChapterAccuracyCallback(this));
	}
	
	/**
	 * 章节正确率适配器
	 *
	 */
	class ChapterProgressAdapter extends BaseAdapter
	{
		private Context context;
		List<Progress> progressList;
		private LayoutInflater inflater;

		public ChapterProgressAdapter(Context context,
				List<Progress> progressList)
		{
			this.context = context;
			this.progressList = progressList;
			this.inflater = LayoutInflater.from(this.context);
		}

		/**
		 * Replaces only the adapter's own list reference, not the activity's progressList field,
		 * then redraws the rows through notifyDataSetChanged.
		 */
		public void setProgressList(List<Progress> progressList)
		{
			this.progressList = progressList;
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount()
		{
			return this.progressList.size();
		}

		@Override
		public Object getItem(int index)
		{
			return this.progressList.get(index);
		}

		@Override
		public long getItemId(int index)
		{
			return index;
		}

		@Override
		public View getView(int index, View convertView, ViewGroup parent)
		{
			ViewHolder holder;
			if (convertView == null)
			{
				holder = new ViewHolder();
				// Inflated with the parent and attachToRoot set to false, so the row keeps the
				// layout parameters from its XML without being added to the ListView here.
				convertView = this.inflater.inflate(
						R.layout.adapter_analysis_unit_and_point, parent,
						false);
				holder.unitText = ((TextView) convertView
						.findViewById(R.id.unitTv));
				holder.classText = ((TextView) convertView
						.findViewById(R.id.classTv));
				holder.schoolYearText = ((TextView) convertView
						.findViewById(R.id.schoolYearTv));
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			// The bars are looked up on every bind and stored on the Progress item at this index,
			// so that item refers to the bars of the row now showing it.
			this.progressList.get(index).setmProgressBarList1(
					(ProgressBar) convertView.findViewById(R.id.progressBar1));
			this.progressList.get(index).setmProgressBarList2(
					(ProgressBar) convertView.findViewById(R.id.progressBar2));
			if (this.progressList.get(index) != null)
			{
				holder.unitText.setText(this.progressList.get(index).getName());
				// Fractions become whole percents by truncation: a getClas() of 0.876 gives (int)
				// 87.6 = 87, shown as 87%.
				holder.classText.setText(String
						.valueOf((int) (this.progressList.get(
								index).getClas() * 100.0D))
						+ "%");
				holder.schoolYearText.setText(String
						.valueOf((int) (this.progressList.get(
								index).getGrade() * 100.0D))
						+ "%");
				if (index < this.progressList.size())
				{
					this.progressList.get(index)
							.getmProgressBarList1().setIndeterminate(false);
					this.progressList.get(index)
							.getmProgressBarList1().setMax(100);
					this.progressList.get(index)
							.getmProgressBarList2().setIndeterminate(false);
					this.progressList.get(index)
							.getmProgressBarList2().setMax(100);

					// A new handler for each bind, given this adapter and the row index.
					Handler handler = new AnalysisProgressHandler(
							this, index);

					if (!this.progressList.get(index)
							.isClassScheduleprogressBar())
					{
						// Sent only while the item's class-bar flag is still false. The message
						// object is the item id followed by 1 for the class bar (id 12 gives
						// "121") or by 2 for the grade bar, delivered after 300 ms.
						Message msg = new Message();
						msg.obj = (String.valueOf(this.progressList
								.get(index).getId()) + "1");
						handler.sendMessageDelayed(msg, 300L);
					}

					if (!this.progressList.get(index)
							.isSchoolYearScheduleprogressBar())
					{
						Message msg = new Message();
						msg.obj = (String.valueOf(this.progressList
								.get(index).getId()) + "2");
						handler.sendMessageDelayed(msg, 300L);
					}

					// Once the flag is true, the bar is set directly to the same truncated percent
					// shown in the text, with no message posted.
					if (this.progressList.get(index)
							.isClassScheduleprogressBar())
					{
						this.progressList
								.get(index)
								.getmProgressBarList1()
								.setProgress(
										(int) (this.progressList.get(
												index).getClas() * 100.0D));
					}
					if (this.progressList.get(index)
							.isSchoolYearScheduleprogressBar())
					{
						this.progressList
								.get(index)
								.getmProgressBarList2()
								.setProgress(
										(int) (this.progressList.get(
												index).getGrade() * 100.0D));
					}
				}
			}
			return convertView;
		}

		class ViewHolder
		{
			TextView unitText;
			TextView classText;
			TextView schoolYearText;
		}
	}

}
