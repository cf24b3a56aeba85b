/*
 * Shows one homework's timing summary for a class: the average time, the fastest and slowest
 * finisher, and grids of the students in each group. onCreate reads the homework id, builds the
 * views in setupEnvironment, then calls loadClassTime, which hands this activity to an
 * AverageUseTimeCallback for the DataService request. bindClassTime takes a ClassTime, fills the
 * three summary labels and installs a SectionAdapter. That adapter shows one row per section
 * title, and each row's NoticeGridview gets a FastFinishAdapter or SlowFinishAdapter with one cell
 * per student. setupEnvironment must run before bindClassTime, because bindClassTime relies on the
 * views and sectionTitles it creates.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.model.ClassTime;
import com.torreto.lexue.teacher.model.StudentFastFinish;
import com.torreto.lexue.teacher.model.StudentSlowFinish;
import com.torreto.lexue.teacher.module.RoundedCornersTransformation;
import com.torreto.lexue.teacher.adapter.NoticeGridview;
import com.torreto.lexue.teacher.tools.TimeFormat;

import java.util.ArrayList;
import java.util.List;

public class HomeworkAverageUseTimeActivity extends BaseTitledActivity{

	public static final String EXTRA_ID = "EXTRA_ID";
	
	private TextView averageTimeText;	//平均用时
	private TextView fastFinishText;	//最快完成
	private TextView slowFinishText;	//最慢完成
	private ListView listView;			//Listview
	LinearLayout titleLayout;			//分组头部布局
	TextView titleCatalog;				//分组头部文字
	
	int selectedIndex = -1;
	/**
	 * Stays -1 when the intent carries no EXTRA_ID, and that -1 is still sent to the request in
	 * loadClassTime.
	 */
	int homeworkId = -1;		//作业id
	/**
	 * Holds exactly two titles, fast then slow. SectionAdapter shows one list row per title, and
	 * indexOfChar and getFirstChar search these same strings.
	 */
	List<String> sectionTitles;
	private List<List<Object>> dataLists;
	private SectionAdapter sectionAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState, R.layout.activity_homework_average_use_time);
		// Read before setupEnvironment and loadClassTime, because the request in loadClassTime
		// needs it.
		homeworkId = getIntent().getIntExtra(EXTRA_ID, -1);
		//初始化
		setupEnvironment();
		//获取班级平均用时的数据
		loadClassTime();
	}
	
	//初始化控件
	private void setupEnvironment(){
		
		titleLayout = (LinearLayout)findViewById(R.id.title_layout);
		titleCatalog = (TextView)findViewById(R.id.title_layout_catalog);
		
		averageTimeText = (TextView)findViewById(R.id.averageUseTimeTv);
		fastFinishText = (TextView)findViewById(R.id.fastTv);
		slowFinishText = (TextView)findViewById(R.id.slowTv);
		listView = (ListView)findViewById(R.id.averageListview);
		sectionTitles = new ArrayList<String>();
		// The order matters: SectionAdapter treats the last title as the slow group and every
		// earlier one as the fast group.
		sectionTitles.add(getResources().getString(R.string.fast_finsh));
		sectionTitles.add(getResources().getString(R.string.slow_finsh));
		dataLists =new ArrayList<List<Object>>();
		// The listener receives the activity itself, so it can reach the public section lookups
		// indexOfChar and getFirstChar.
		listView.setOnScrollListener(new AverageUseTimeScrollListener(this));
		
	}

	//绑定班级平均用时的值到视图上
	void bindClassTime(ClassTime classTime){
		// Only the first entry of each list is used for the summary lines, so the server is relied
		// on to put the fastest and slowest student first.
		averageTimeText.setText("平均用时："+TimeFormat.formatSeconds(classTime.getAverage()));
		int fastTime = 0;
		String name = "";
		// A null or empty fast list hides the fast label. When the first entry has no real name,
		// the label keeps its layout text, although fastTime and name are still recorded for the
		// slow fallback below.
		if(classTime.getFast()!=null&&classTime.getFast().size()>0){
			fastTime = classTime.getFast().get(0).getFinishTime();
			int t = classTime.getFast().get(0).getFinishTime();
			name = classTime.getFast().get(0).getRealName();
			if(classTime.getFast().get(0).getRealName()!=null){
				fastFinishText.setText("最快完成："+TimeFormat.formatSeconds(t)+"("+classTime.getFast().get(0).getRealName()+")");
			}
		}else{
			fastFinishText.setVisibility(View.GONE);
		}
		// When there is no slow list but a fast student exists, the slow line repeats the fast
		// student's time and name. For example, fast [Li, 120 s] with slow empty shows Li's 120 s
		// on both lines. The slow label is hidden only when both lists give nothing.
		if(classTime.getSlow()!=null&&classTime.getSlow().size()>0){
			int s = classTime.getSlow().get(0).getFinishTime();
			slowFinishText.setText("最慢完成："+TimeFormat.formatSeconds(s)+"("+classTime.getSlow().get(0).getRealName()+")");
		}else{
			if(!TextUtils.isEmpty(name)){
				slowFinishText.setText("最慢完成："+TimeFormat.formatSeconds(fastTime)+"("+name+")");
			}else{
				slowFinishText.setVisibility(View.GONE);
			}
		}
		// The adapter keeps references to the ClassTime lists rather than copies, so the grids
		// draw whatever those lists hold.
		sectionAdapter = new SectionAdapter(this, sectionTitles, classTime.getFast(), classTime.getSlow());
		listView.setAdapter(sectionAdapter);
	}
	
	//分组列表适配器
	class SectionAdapter extends BaseAdapter{

		/**
		 * Gives the adapter a direct reference to the outer activity, separate from the context
		 * passed in.
		 */
		final HomeworkAverageUseTimeActivity activity = HomeworkAverageUseTimeActivity.this;
		private Context context;
		private LayoutInflater inflater;
		private List<String> titles = null;
		
		List<StudentFastFinish> fastItems = null;
		List<StudentSlowFinish> slowItems = null;
		
		/**
		 * Either student list may be null or empty. getView then leaves that section's grid
		 * without a new adapter.
		 */
		public SectionAdapter(Context context,List<String> titles,List<StudentFastFinish> fastItems,List<StudentSlowFinish> slowItems){
			this.context = context;
			this.titles = titles;
			
			this.fastItems = fastItems;
			this.slowItems = slowItems;
			
			inflater = LayoutInflater.from(context);
		}	
		/**
		 * Replaces the titles and redraws, so getCount follows the new list size.
		 */
		public void setSections(List<String> titles){
			this.titles = titles;
			this.notifyDataSetChanged();
		}
		@Override
		public int getCount() {
			// The row count comes from the titles, not the students: two titles always give two
			// rows, however many students there are.
			return titles.size();
		}

		@Override
		public Object getItem(int position) {
			return titles.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			SectionHolder sectionHolder;
			if(convertView==null){
				sectionHolder = new SectionHolder();
				convertView = inflater.inflate(R.layout.average_list_item, parent, false);
				sectionHolder.gridView = (NoticeGridview)convertView.findViewById(R.id.averageGridview);
				sectionHolder.titleText = (TextView)convertView.findViewById(R.id.textSection);
				sectionHolder.divider = convertView.findViewById(R.id.view);
				convertView.setTag(sectionHolder);
			}else{
				sectionHolder = (SectionHolder)convertView.getTag();
			}
			sectionHolder.titleText.setText(titles.get(position).toString());
			// The last position is the slow section. With two titles, position 1 gets the slow
			// background, a visible divider and SlowFinishAdapter, and position 0 gets the fast
			// background with the divider hidden.
			if(titles.size() == position+1){
				sectionHolder.titleText.setBackgroundResource(R.drawable.slower_completion);
				sectionHolder.divider.setVisibility(View.VISIBLE);
				// A new grid adapter is built on every getView call, even when the row view is
				// recycled.
				if(slowItems != null&&slowItems.size()>0){
					SlowFinishAdapter slowFinishAdapter = new SlowFinishAdapter(context, slowItems);
					sectionHolder.gridView.setAdapter(slowFinishAdapter);
				}
			}else{
				sectionHolder.titleText.setBackgroundResource(R.drawable.faster_completion);
				sectionHolder.divider.setVisibility(View.GONE);
				if(fastItems!=null&&fastItems.size()>0){
					FastFinishAdapter fastFinishAdapter = new FastFinishAdapter(context, fastItems);
					sectionHolder.gridView.setAdapter(fastFinishAdapter);
				}
			}
			// The click listener receives this section adapter and the section position, so a cell
			// click can tell which group it came from.
			sectionHolder.gridView.setOnItemClickListener(new AverageUseTimeStudentClickListener(this, position));
			return convertView;
		}
		class SectionHolder{
			TextView titleText;
			NoticeGridview gridView;
			View divider;
		}
	}
	//根据字母索引获取对应的position	
	public int indexOfChar(int firstChar) {
		// Compares the uppercased first character of each title with the given code and returns
		// the first matching index, or -1 when none match. Titles that begin with a non-Latin
		// character compare on that character unchanged.
		for (int i = 0; i < sectionTitles.size(); i++) {
			if (sectionTitles.get(i).toUpperCase().charAt(0) == firstChar)
				return i;
		}
		return -1;
	}

	//获取目录中的索引的ascii
	public int getFirstChar(int position) {
		// Returns the first character as an int. The position must be a valid index into
		// sectionTitles, because no bounds check is done here.
		return sectionTitles.get(position).charAt(0);
	}
	
	//最快完成的Adapter
	class FastFinishAdapter extends BaseAdapter{

		private Context context;
		private LayoutInflater inflater;
		
		/**
		 * Must not be null, because getCount reads its size. setItems swaps the list but does not
		 * call notifyDataSetChanged.
		 */
		private List<StudentFastFinish> items = null;
		
		public FastFinishAdapter(Context context,List<StudentFastFinish> items){
			this.context = context;
			this.items = items;
			this.inflater = LayoutInflater.from(context);
		}
		public void setItems(List<StudentFastFinish> items){
			this.items = items;
		}
		@Override
		public int getCount() {
			// One grid cell per student in the fast group.
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FastFinishHolder fastFinishHolder;
			if (convertView == null) {
				fastFinishHolder = new FastFinishHolder();
				convertView = inflater.inflate(R.layout.activity_homework_average_grid_adapter, parent, false);
				fastFinishHolder.nameText = (TextView)convertView.findViewById(R.id.gridAdapterTv);
				fastFinishHolder.avatarImage = (ImageView)convertView.findViewById(R.id.gridAdapterImageView);
				fastFinishHolder.percentText  = (TextView)convertView.findViewById(R.id.rightPercentTv);
				fastFinishHolder.timeText = (TextView)convertView.findViewById(R.id.timeTv);
				convertView.setTag(fastFinishHolder);
			} else {
				fastFinishHolder = (FastFinishHolder)convertView.getTag();
			}
			if(items.get(position).getRealName()!=null){
				fastFinishHolder.nameText.setText(items.get(position).getRealName());
			}
			// The fraction is scaled to a percent and truncated, not rounded: 0.596 gives 59.6,
			// then 59, which is below 60 and so is coloured red.
			double d = items.get(position).getRightPercent()*100;
			int s = (int)d;
			// The red colour is set here only when the percent is below 60, and the else branch
			// does nothing.
			if(s<60){
				fastFinishHolder.percentText.setTextColor(getResources().getColor(R.color.student_title_detali_time_red_color));
			}
			fastFinishHolder.percentText.setText(s+"%");
			fastFinishHolder.timeText.setText(TimeFormat.formatQuoteTime(items.get(position).getFinishTime()));
			// The avatar is centre-cropped, shows the loading placeholder until it arrives, and is
			// drawn through RoundedCornersTransformation with 0.5f.
			Glide.with(context).load(items.get(position).getAvatar()).centerCrop().placeholder(R.drawable.avatar_loading_circle)
					.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new RoundedCornersTransformation(HomeworkAverageUseTimeActivity.this, 0.5f)}).into(fastFinishHolder.avatarImage);
			return convertView;
		}
		
		class FastFinishHolder{
			TextView nameText;
			ImageView avatarImage;
			TextView percentText;
			TextView timeText;
		}
	}
	//最慢完成的Adapter
	class SlowFinishAdapter extends BaseAdapter{
		
		private Context context;
		private LayoutInflater inflater;
		
		/**
		 * Must not be null, because getCount reads its size. This adapter mirrors
		 * FastFinishAdapter, using StudentSlowFinish items.
		 */
		private List<StudentSlowFinish> items = null;
		
		public SlowFinishAdapter(Context context,List<StudentSlowFinish> items){
			this.context = context;
			this.items = items;
			this.inflater = LayoutInflater.from(context);
		}
		
		public void setItems(List<StudentSlowFinish> items){
			this.items = items;
		}
		
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			SlowFinishHolder slowFinishHolder;
			if (convertView == null) {
				slowFinishHolder = new SlowFinishHolder();
				convertView = inflater.inflate(R.layout.activity_homework_average_grid_adapter, parent, false);
				slowFinishHolder.nameText = (TextView)convertView.findViewById(R.id.gridAdapterTv);
				slowFinishHolder.avatarImage = (ImageView)convertView.findViewById(R.id.gridAdapterImageView);
				slowFinishHolder.percentText  = (TextView)convertView.findViewById(R.id.rightPercentTv);
				slowFinishHolder.timeText = (TextView)convertView.findViewById(R.id.timeTv);
				convertView.setTag(slowFinishHolder);
			} else {
				slowFinishHolder = (SlowFinishHolder)convertView.getTag();
			}
			if(items.get(position).getRealName()!=null){
				slowFinishHolder.nameText.setText(items.get(position).getRealName());
			}
			// Truncates the same way as the fast grid: 0.5999 shows 59% in red, and 0.6 shows 60%
			// with the colour left unchanged.
			double d = items.get(position).getRightPercent()*100;
			int s = (int)d;
			if(s<60){
				slowFinishHolder.percentText.setTextColor(getResources().getColor(R.color.student_title_detali_time_red_color));
			}
			slowFinishHolder.percentText.setText(s+"%");
			slowFinishHolder.timeText.setText(TimeFormat.formatQuoteTime(items.get(position).getFinishTime()));
			Glide.with(context).load(items.get(position).getAvatar()).centerCrop().placeholder(R.drawable.avatar_loading_circle)
					.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new RoundedCornersTransformation(HomeworkAverageUseTimeActivity.this, 0.5f)}).into(slowFinishHolder.avatarImage);
			return convertView;
		}
		
		class SlowFinishHolder{
			TextView nameText;
			ImageView avatarImage;
			TextView percentText;
			TextView timeText;
		}
	}
	//获取班级平均用时的数据
	private void loadClassTime() {
		// Passes this activity to the callback. The request runs once per onCreate, and the id may
		// still be -1.
		DataService.Homework.getClassTime(homeworkId, new AverageUseTimeCallback(HomeworkAverageUseTimeActivity.this));
	}
}
