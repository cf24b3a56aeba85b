/*
 * Shows one student's result for a reading mission. The mission and student ids come from the
 * launching intent, the screen is measured, the views are built, and then a request is sent with a
 * ReadDetailCallback built around this activity. showResult fills in the progress text, name and
 * avatar, turns the four section values into whole scores, derives a step increment for each, and
 * starts a ProgressAnimator on a new thread with those increments. The stage list below is drawn
 * by StageAdapter, which starts empty and is switched to the returned stages. The four section
 * layouts share one ReadTypeClickListener built with this activity.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.model.GetReadMissionStudentResult;
import com.torreto.lexue.teacher.model.Stages;
import com.torreto.lexue.teacher.module.RoundedCornersTransformation;
import com.torreto.lexue.teacher.tools.ChineseNumberUtil;
import com.torreto.lexue.teacher.tools.RoundProgressBar;
import com.torreto.lexue.teacher.tools.ScrollViewListView;
import com.torreto.lexue.teacher.tools.TimeFormat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ChineseStudentReadDetailActivity extends BaseTitledActivity
{
	public static final String EXTRA_MISSION_ID = "MISSION_ID";
	public static final String EXTRA_STUDENT_ID = "STUDENT_ID";
	/**
	 * Resolved once when the class loads, so the application context must already be reachable at
	 * that point.
	 */
	public static final String NO_QUESTION_TEXT = LeXue.getAppContext().getResources().getString(R.string.analysis_wrong_question_noquestion);
	private int screenWidth,screenHeight;
	RoundProgressBar extractProgress,inferenceProgress,annotationProgress,appreciationProgress;//四部分的进度条
	private List<RoundProgressBar> progressBars;
	int missionId,studentId,informationStep = 0,inferenceStep = 0,interpretationStep = 0,evaluationStep = 0;
	int informationScore = 0,inferenceScore = 0,interpretationScore = 0,evaluationScore = 0;
	boolean informationDone = true,inferenceDone = true,interpretationDone = true,evaluationDone = true,allowAnimation = true;
	private ImageView headImage;
	private TextView nameText,scheduleText;
	private StageAdapter stageAdapter;
	private List<Stages> stages;
	private ScrollViewListView listView;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreateWithLayout(savedInstanceState,R.layout.activity_chinese_student_read_detail);
		// Must run before initViews, because initViews reads screenWidth to choose the ring width.
		setupEnvironment();
		// Missing extras default to -1, and the ids are passed on to the request unchanged.
		missionId = getIntent().getIntExtra(EXTRA_MISSION_ID, -1);
		studentId = getIntent().getIntExtra(EXTRA_STUDENT_ID, -1);
		System.out.println(missionId+":mMissionId-----------------mStudentId:"+studentId);
		initViews();
		loadResult();
	}
	private void initViews()
	{
		headImage = (ImageView)findViewById(R.id.headImage);
		listView = (ScrollViewListView)findViewById(R.id.notScoreListview);
		nameText = (TextView)findViewById(R.id.nameTv);
		scheduleText = (TextView)findViewById(R.id.scheduleTv);
		RelativeLayout informationLayout = (RelativeLayout)findViewById(R.id.informationLayout);
		RelativeLayout inferenceLayout = (RelativeLayout)findViewById(R.id.inferenceLayout);
		RelativeLayout interpretationLayout = (RelativeLayout)findViewById(R.id.interpretationLayout);
		RelativeLayout evaluationLayout = (RelativeLayout)findViewById(R.id.evaluationLayout);
		informationLayout.setOnClickListener(clickListener);
		inferenceLayout.setOnClickListener(clickListener);
		interpretationLayout.setOnClickListener(clickListener);
		evaluationLayout.setOnClickListener(clickListener);
		extractProgress = (RoundProgressBar)findViewById(R.id.rPExtractMessage);
		inferenceProgress = (RoundProgressBar)findViewById(R.id.rPInferenceOfImmediate);
		annotationProgress = (RoundProgressBar)findViewById(R.id.rPAnnotationIntegration);
		appreciationProgress = (RoundProgressBar)findViewById(R.id.rPAppreciationEvaluation);
		progressBars = new ArrayList<RoundProgressBar>();
		progressBars.add(extractProgress);
		progressBars.add(inferenceProgress);
		progressBars.add(annotationProgress);
		progressBars.add(appreciationProgress);
		for(int i = 0;i < progressBars.size();i++)
		{			
			progressBars.get(i).setCricleColor( getResources().getColor(R.color.roundColor));
			progressBars.get(i).setCricleProgressColor(getResources().getColor(R.color.background));
			// Screens wider than 720 pixels get a ring width of 20; narrower ones get 15.
			if(screenWidth > 720)
			{
				progressBars.get(i).setRoundWidth(20);			
			}else{
				progressBars.get(i).setRoundWidth(15);
			}
			progressBars.get(i).setTextColor(getResources().getColor(R.color.roundProgressTextColor));
			progressBars.get(i).setTextSize(30);
		}
		// The adapter starts on an empty list, so getCount returns 0 until showResult hands over
		// the returned stages.
		stages = new ArrayList<Stages>();
		stageAdapter = new StageAdapter(this,stages);
		listView.setAdapter(stageAdapter);
	}
	/**
	 * 每段阶梯的Step
	 */
	private int calcStep(int score){
		// Scores above 10 step by a tenth of the score using integer division, so 87 gives 8 and
		// 100 gives 10. Scores of 10 or less, including 0 and negatives, step by 1.
		return score > 10 ? score/10 : 1;
	}
	private void loadResult(){
		DataService.Chinese.getReadMissionStudentResult( missionId, studentId, new ReadDetailCallback(this));
	}
	void showResult(GetReadMissionStudentResult result)
	{
		// The position goes through its string form into a Chinese numeral inside a stage label. A
		// cleared mission replaces that label with the cleared text.
		String scheduleVal = "第"+ChineseNumberUtil.toChineseNumber(result.getPosition()+"")+"关";
		if(result.isClear()){
			scheduleVal = "已通关";
		}
		scheduleText.setText("当前进度："+ scheduleVal);
		// Name and avatar are only touched when a student is present, and an empty real name
		// leaves the name view as it was. The avatar is center-cropped, shows a placeholder while
		// loading, and is rounded with factor 0.5.
		if(result.getStudent() != null){
			if(!TextUtils.isEmpty(result.getStudent().getRealName())){
				nameText.setText(result.getStudent().getRealName());
			}
			Glide.with(ChineseStudentReadDetailActivity.this).load(result.getStudent().getAvatar()).centerCrop().placeholder(R.drawable.avatar_loading_circle).transform(new RoundedCornersTransformation(ChineseStudentReadDetailActivity.this, 0.5f)).into(headImage);
		}
		// Each section value is multiplied by 100 and rounded, so 0.876 becomes 88. The result is
		// then narrowed to int for the score fields.
		long informationVal = Math.round(result.getInformation()*100.0);
		long inferenceVal = Math.round(result.getInference()*100.0);
		long interpretationVal = Math.round(result.getInterpretation()*100.0);
		long evaluationVal = Math.round(result.getEvaluation()*100.0);
		informationScore = (int)informationVal;
		inferenceScore = (int)inferenceVal;
		interpretationScore = (int)interpretationVal;
		evaluationScore = (int)evaluationVal;
		// Increments come from the rounded scores; for example, a score of 88 gives 8.
		int informationIncrement = calcStep( informationScore );
		int inferenceIncrement = calcStep( inferenceScore );
		int interpretationIncrement = calcStep( interpretationScore );
		int evaluationIncrement = calcStep( evaluationScore );
	
		System.out.println(informationScore+"");
		System.out.println(inferenceScore+"");
		System.out.println(interpretationScore+"");
		System.out.println(evaluationScore+"");
		//执行动画
		new Thread(new ProgressAnimator(this, informationIncrement, inferenceIncrement,
				interpretationIncrement, evaluationIncrement)).start();
		// A null stage list leaves the adapter on its previous list, while this field itself
		// becomes null.
		stages = result.getStages();
		 if(stages != null){
			 stageAdapter.setStages(stages);
		 }
	}
	//点击事件监听
	View.OnClickListener clickListener = new ReadTypeClickListener( this ) ;
	public int setupEnvironment()
	{
		// Width comes straight from the display metrics. Height comes from the metrics below API
		// 13, from a reflective getRealHeight call on API 13, and from a reflective getRawHeight
		// call above 13.
		int currentapiVersion = Build.VERSION.SDK_INT;
		
		DisplayMetrics metrics = new DisplayMetrics();
		Display display = getWindowManager().getDefaultDisplay();
		display.getMetrics(metrics);
		screenWidth = metrics.widthPixels;		
		System.out.println("Run1 first get resolution:" + metrics.widthPixels + " * " + metrics.heightPixels +", ver " + currentapiVersion );
		if (currentapiVersion < 13) {
			screenHeight = metrics.heightPixels;
		}
		else if(currentapiVersion == 13){
			try {
				Method mGetRawH = display.getClass().getMethod("getRealHeight");
				screenHeight = (Integer) mGetRawH.invoke(display);				
			} catch (Exception e) {
				// A failed reflective lookup or call only prints the stack trace, leaving
				// screenHeight at its previous value, which is 0 on the first run.
				e.printStackTrace();				
			}
		}
		else if(currentapiVersion > 13){
			try {
				Method mGetRawH = display.getClass().getMethod("getRawHeight");
				screenHeight = (Integer) mGetRawH.invoke(display);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		System.out.println("Run2 Calibration resolution:" + screenWidth + " * " + screenHeight);
		
		// Always returns 0.
		return 0;
	}
	/**
	 * 挑战数据适配器
	 *
	 */
	class StageAdapter extends BaseAdapter
	{
		private Context context;
		private List<Stages> stages;
		private LayoutInflater inflater;
		public StageAdapter(Context context,List<Stages> stages)
		{
			this.context = context;
			this.stages = stages;
			inflater = LayoutInflater.from(this.context);
		}
		public void setStages(List<Stages> stages)
		{
			this.stages = stages;
			notifyDataSetChanged();
		}
		@Override
		public int getCount() {
			return stages.size();
		}

		@Override
		public Object getItem(int position) {
			return stages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			VHolder vHolder;
			// Rows are inflated once and their child views cached in a VHolder tag. Recycled rows
			// reuse the holder, so every view below must be reset on each bind.
			if(convertView == null)
			{
				vHolder = new VHolder();
				convertView = inflater.inflate(R.layout.activity_chinese_student_read_detail_adapter, parent, false);
				vHolder.numberText = (TextView)convertView.findViewById(R.id.numberTv);
				vHolder.timeText = (TextView)convertView.findViewById(R.id.customsTimeTv);
				vHolder.passText = (TextView)convertView.findViewById(R.id.customsPassTv);
				vHolder.lockLayout = (LinearLayout)convertView.findViewById(R.id.lockLayout);
				vHolder.starImage = (ImageView)convertView.findViewById(R.id.showStarImage);
				convertView.setTag(vHolder);	
			}else{
				vHolder = (VHolder)convertView.getTag();
			}
			// The row number is the 1-based list position and is independent of the stage's own
			// index. The pass text reads 第3关( P12-P20 ) for index 3 covering pages 12 to 20.
			vHolder.numberText.setText((position+1)+"");
			vHolder.passText.setText("第"+stages.get(position).getIndex()+"关"+"( P"+stages.get(position).getPageFrom()+"-P"+stages.get(position).getPageTo()+" )");
			String times = TimeFormat.formatQuoteTime(stages.get(position).getDuration());
			vHolder.timeText.setText("用时："+times+"  挑战次数："+stages.get(position).getTimes());
			// Locked stages show the lock layout and hide the stars. Unlocked ones do the reverse
			// and pick a star image by rating.
			if(stages.get(position).isLocked())
			{
				//显示的是锁显示方式
				vHolder.lockLayout.setVisibility(View.VISIBLE);
				vHolder.starImage.setVisibility(View.GONE);
			}else{
				vHolder.lockLayout.setVisibility(View.GONE);
				vHolder.starImage.setVisibility(View.VISIBLE);
				switch (stages.get(position).getRating()) {
				case 0:
					vHolder.starImage.setImageResource(R.drawable.star_0);
					break;
				case 1:
					vHolder.starImage.setImageResource(R.drawable.star_1);
					break;
				case 2:
					vHolder.starImage.setImageResource(R.drawable.star_2);
					break;
				case 3:
					vHolder.starImage.setImageResource(R.drawable.star_3);
					break;
				// Ratings outside 0 to 3 leave whatever image the row already showed.
				default:
					break;
				}
			}
			return convertView;
		}
		
		
		class VHolder
		{
			TextView numberText,timeText,passText;
			LinearLayout lockLayout;
			ImageView starImage;
		}
	}
}
