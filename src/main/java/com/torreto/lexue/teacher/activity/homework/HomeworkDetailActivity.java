/*
 * Shows one homework's results: its name, date, accuracy, completion counts, star level and a grid
 * of per-question accuracy. onCreate calls readArguments first, which takes the id from saved
 * state or else the intent, and the activity finishes at once if the id is 0. Otherwise it builds
 * the views, asks DataService for the class result through a HomeworkDetailLoadCallback, and drops
 * this homework from the recent-id list in preferences. bindHomework fills the views from a
 * HomeworkModel. Deleting goes through showDeletePopup, whose listeners are separate classes, and
 * deleteHomework sends the request with a WaitCooperator. setupEnvironment and showMessageDialog
 * build the two dialogs used after those requests.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.api.WaitCooperator;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.HomeworkModel;
import com.torreto.lexue.teacher.model.QuestionModel;
import com.torreto.lexue.teacher.tools.CustomDialog;
import com.torreto.lexue.teacher.tools.PreferenceStore;
import com.torreto.lexue.teacher.adapter.NoticeGridview;
import com.torreto.lexue.teacher.tools.TimeFormat;
import com.torreto.lexue.teacher.ui.dialog.AnimatedPopup;
import com.torreto.lexue.teacher.ui.dialog.MessageDialog;
import com.torreto.lexue.teacher.util.ActivityHelper;
import com.torreto.lexue.teacher.util.NotificationHelper;
import com.torreto.lexue.teacher.util.PasswordEncoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业详情
 */
public class HomeworkDetailActivity extends BaseTitledActivity {

	/** extra的ID */
	public static final String EXTRA_ID = "EXTRA_ID";
	/**
	 * Saved in onSaveInstanceState and read back in readArguments, so it survives the activity
	 * being recreated. It picks which delete message appears in the popup.
	 */
	public static final String EXTRA_TYPE = "EXTRA_TYPE";
	/** 普通作业 */
	public static final int TYPE_NORMAL = 0;
	/** 常规作业 */
	public static final int TYPE_REGULAR = 1;
	/**
	 * Request code that callers can use when starting this activity for a result. readArguments
	 * sets RESULT_CANCELED as the default result.
	 */
	public static final int REQUEST_CODE = 4001;
	private static final String FRACTION_FORMAT = "%1$d/%2$d";
	/**
	 * These sizes and labels are read once, when the class is first loaded, from the application
	 * object's resources, so they do not follow a configuration change made afterwards.
	 */
	private static final float ACCURACY_TEXT_SIZE = LeXue.getInstance().getResources()
			.getDimension(R.dimen.homework_detail_accuracy_value_textSize);
	private static final float ACCURACY_MIN_TEXT_SIZE = LeXue.getInstance().getResources()
			.getDimension(R.dimen.homework_detail_accuracy_value_min_textSize);
	private static final float STUDENT_COUNT_TEXT_SIZE = LeXue.getInstance().getResources()
			.getDimension(R.dimen.homework_detail_student_count_textSize);
	private static final float STUDENT_COUNT_MIN_TEXT_SIZE = LeXue.getInstance().getResources()
			.getDimension(R.dimen.homework_detail_student_count_min_textSize);
	private static final String LEVEL_LABEL = LeXue.getAppContext().getString(R.string.homework_detail_level);
	private static final String COUNT_LABEL = LeXue.getAppContext().getString(R.string.homework_detail_count);
	private static final String DELETE_NORMAL_MESSAGE = LeXue.getAppContext().getString(
			R.string.popup_message_body_homework_delete_normal);
	private static final String DELETE_REGULAR_MESSAGE = LeXue.getAppContext().getString(
			R.string.popup_message_body_homework_delete_regular);
	/** 作业Id */
	int homeworkId;
	/** 作业类型,普通作业还是常规作业 */
	private int homeworkType;
	private TextView nameText;
	private TextView dateText;
	private TextView accuracyText;
	private TextView finishPersonText;
	private TextView fullnessText;
	private TextView questionTotalText;
	private TextView averageTimeText;
	private TextView notFinishText;
	private TextView executionMessageText;
	/** 评星 */
	private ImageView levelImage;
	CustomDialog deletedDialog;
	CustomDialog noticeDialog;
	
	List<QuestionModel> questions;
	/**
	 * Keeps the model's average time after bindHomework, for use outside this method.
	 */
	double averageTime;
	private QuestionAdapter questionAdapter;
	private NoticeGridview questionGridView;
	
	private Button deleteButton;
	MessageDialog deletePopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState, R.layout.activity_homework_detail);
		// On an invalid id, no view is bound and no request is sent: the helper shows its notice
		// and the activity closes.
		if (readArguments(savedInstanceState)) {
			initViews();
			loadClassOverResult();
			removeFromRecent();
		} else {
			ActivityHelper.showInvalidArguments(this);
			finish();
		}
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		// Cancels any pending alert from NotificationHelper as soon as the detail screen is shown.
		NotificationHelper.cancelAlert();
		nameText = (TextView) findViewById(R.id.textHomeworkDetailName);
		dateText = (TextView) findViewById(R.id.textHomeworkDetailDate);
		accuracyText = (TextView) findViewById(R.id.textHomeworkDetailAccuracy);
		
		((RelativeLayout) findViewById(R.id.averageUseTimeLayout)).setOnClickListener(new HomeworkDetailAverageTimeClickListener(this));
		((RelativeLayout) findViewById(R.id.executionLayout)).setOnClickListener(new HomeworkExecutionClickListener(this));
		((RelativeLayout) findViewById(R.id.tabPointLayout)).setOnClickListener(new HomeworkDetailPointClickListener(this));
		deleteButton = (Button)findViewById(R.id.deleteBtn);
		deleteButton.setOnClickListener(new HomeworkDeleteClickListener(this));
		questionGridView = (NoticeGridview)findViewById(R.id.homeworkDetailGridview);
		finishPersonText = (TextView)findViewById(R.id.finishPersonTv);
		fullnessText = (TextView)findViewById(R.id.fullnessTv);
		questionTotalText = (TextView)findViewById(R.id.questionTotalTv);
		averageTimeText = (TextView)findViewById(R.id.averageTimeTv);
		notFinishText = (TextView)findViewById(R.id.notFinishTv);
		levelImage = (ImageView)findViewById(R.id.levelImage);
		executionMessageText = (TextView)findViewById(R.id.executionMessageTv);

	}

	
	/**
	 * 绑定数据到控件上
	 */
	void bindHomework(HomeworkModel homeworkModel) {
		nameText.setText(homeworkModel.getName());
		dateText.setText(PasswordEncoder.formatDate(homeworkModel.getDate()));
		// The accuracy fraction is truncated to a whole percent: 0.876 gives 87.
		int tempAccuracy = (int)(homeworkModel.getAccuracy()*100);
		accuracyText.setText(String.valueOf(tempAccuracy));
		// A value of 100 or more uses the smaller size, and any lower value uses the normal size.
		// Sizes are in pixels because the dimensions come from getDimension.
		accuracyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tempAccuracy >= 100 ? ACCURACY_MIN_TEXT_SIZE : ACCURACY_TEXT_SIZE);
		// Shows finished and total as plain text, for example 18/20.
		finishPersonText.setText(homeworkModel.getStudentFinish()+"/"+homeworkModel.getStudentTotal());
		// The fullness fraction is truncated to a percent and followed by the count of students
		// with full marks, for example 0.25 and 5 give 25%(5人).
		fullnessText.setText((int)(homeworkModel.getFullness()*100)+"%"+"("+homeworkModel.getStudentFull()+"人"+")");
		questionTotalText.setText(String.valueOf(homeworkModel.getQuestionTotal()));
		averageTime = homeworkModel.getAverageTime();
		
		// formatSeconds is called twice, once as a null check and once for the text. On null, the
		// label keeps its previous text.
		if(TimeFormat.formatSeconds(homeworkModel.getAverageTime())!=null){
			averageTimeText.setText(TimeFormat.formatSeconds(homeworkModel.getAverageTime()));
		}
		// Levels 1 to 5 each pick a star image. Any other value leaves the image as it already is.
		switch (homeworkModel.getLevel()) {
		case 1:
			levelImage.setImageResource(R.drawable.full_marks_star01);
			break;
		case 2:
			levelImage.setImageResource(R.drawable.full_marks_star02);
			break;
		case 3:
			levelImage.setImageResource(R.drawable.full_marks_star03);
			break;
		case 4:
			levelImage.setImageResource(R.drawable.full_marks_star04);
			break;
		case 5:
			levelImage.setImageResource(R.drawable.full_marks_star05);
			break;
		default:
			break;
		}
		// For example, 20 total and 18 finished shows 2. Zero or a negative result clears the
		// count and replaces the execution message with the all-done text.
		int notFinishStudent = homeworkModel.getStudentTotal() - homeworkModel.getStudentFinish();
		if(notFinishStudent>0){
			notFinishText.setText(String.valueOf(notFinishStudent));
		}else{
			notFinishText.setText("");
			executionMessageText.setText("全部完成");
		}
		
		// The delete button is shown only when the homework's user exists and has the same id as
		// the logged-in teacher, and it is hidden otherwise.
		boolean visible = homeworkModel.getUser() != null && homeworkModel.getUser().getId() == TeacherSession.getTeacher().getId();
		deleteButton.setVisibility(visible ? View.VISIBLE : View.GONE);
		List<String> questionTitles = new ArrayList<String>();
		// The titles cover positions 0 to 99 only, and QuestionAdapter looks them up by question
		// position, building the title for any position past them.
		for(int i =0;i<100;i++){
			questionTitles.add("题目"+(i+1));
		}	
		questionAdapter = new QuestionAdapter(this, homeworkModel.getQuestions(), questionTitles);
		questionGridView.setAdapter(questionAdapter);
	}

	private void showDeletePopup() {
		// Any earlier popup is dismissed and reset before a new one is built, so repeated taps do
		// not stack popups.
		AnimatedPopup.dismissAndReset(deletePopup);
		// Any type other than TYPE_NORMAL, not just TYPE_REGULAR, gets the regular message.
		String message = homeworkType == TYPE_NORMAL ?
				DELETE_NORMAL_MESSAGE : DELETE_REGULAR_MESSAGE;
		deletePopup = new MessageDialog(this, message);
		deletePopup.setConfirmListener(new HomeworkDetailPopupFirstListener(this));
		deletePopup.setCancelListener(new HomeworkDetailPopupSecondListener(this));
		deletePopup.setOnDismissListener(new HomeworkDetailPopupDismissListener(this));
		deletePopup.showInWindow();
	}

	private void loadClassOverResult() {
		DataService.Homework.getClassOverResult(homeworkId, new HomeworkDetailLoadCallback(this));
	}

	final void deleteHomework() {
		// The WaitCooperator is created for this request and passed with this activity to the
		// delete callback.
		DataService.Homework.delete(homeworkId, new HomeworkDeleteCallback(this, new WaitCooperator(this)));
	}

	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Both values are stored under the same keys the intent uses, so readArguments can read
		// either source with one set of names.
		outState.putInt(EXTRA_ID, homeworkId);
		outState.putInt(EXTRA_TYPE, homeworkType);
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Returns true only when the resolved homework id is not 0.
	 */
	private boolean readArguments(Bundle bundle) {
		boolean result = false;
		// Set before the arguments are checked, so a caller sees cancelled unless something sets
		// another result later.
		setResult(Activity.RESULT_CANCELED);
		// A non-null bundle means the activity is being recreated. The saved values then override
		// the intent, and a missing key reads as 0.
		if (bundle != null) {
			homeworkId = bundle.getInt(EXTRA_ID);
			homeworkType = bundle.getInt(EXTRA_TYPE);
		} else {
			homeworkId = getIntent().getIntExtra(EXTRA_ID, 0);
			homeworkType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_NORMAL);
		}
		// 0 is the only id treated as invalid here; a negative id passes.
		result = homeworkId != 0;
		return result;
	}
	
	/** 移除最近访问的作业 */
	private void removeFromRecent() {
		// The stored value is a comma-separated list of homework ids. Null or empty means there is
		// nothing to remove, and the method returns without writing.
		String homeIds = PreferenceStore.getHomeString(getApplicationContext());
		if (homeIds == null || homeIds.length() <= 0) {
			return;
		}
		// For example, "3,7,9" gives ["3","7","9"].
		String[] homeworkIdList = homeIds.split(",");
		List<String> homeworkIdListPost = new ArrayList<String>();
		if (homeworkIdList == null || homeworkIdList.equals("")) {
			homeworkIdList[0] = String.valueOf(homeIds);
		}
		// Keeps every id whose text differs from this homework's id, so duplicates of this id are
		// all removed.
		for (int i = 0; i < homeworkIdList.length; i++) {
			if (!homeworkIdList[i].equals( String.valueOf(homeworkId))) {
				homeworkIdListPost.add(homeworkIdList[i]);
			}
		}
		if (homeworkIdListPost != null && homeworkIdListPost.size() > 0) {
			String id = "";
			// Several remaining ids are joined in reverse order with a trailing comma: ["3","9"]
			// gives "3," and then "9,3,". A single id is stored without a comma.
			if (homeworkIdListPost.size() != 1) {
				for (int j = 0; j < homeworkIdListPost.size(); j++) {
					id = String.valueOf(homeworkIdListPost.get(j)) + "," + id;
				}
			}else{
				id = homeworkIdListPost.get(0);
			}
			PreferenceStore.setHomeString(getApplicationContext(), id);
		}else{
			// When this homework was the only id stored, the preference is cleared instead of set
			// to an empty string.
			PreferenceStore.clearHomeString(getApplicationContext());
		}
	}
	
	//表格适配器
	class QuestionAdapter extends BaseAdapter{

		final HomeworkDetailActivity activity = HomeworkDetailActivity.this;
		Context context;
		private LayoutInflater inflater;
		
		List<QuestionModel> questions;
		private List<String> titles;
		
		public QuestionAdapter(Context context,List<QuestionModel> questions,List<String> titles){
			this.context = context;
			this.questions = questions;
			this.titles = titles;
			
			inflater = LayoutInflater.from(context);
		}
		public void setQuestions(List<QuestionModel> questions){
			this.questions = questions;
		}
		@Override
		public int getCount() {
			// One cell per question, so a null question list is not allowed here.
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			QuestionHolder questionHolder;
			if (convertView == null) {
				questionHolder = new QuestionHolder();
				convertView = inflater.inflate(R.layout.activity_homework_detail_quetion_adapter, parent, false);
				questionHolder.nameText = (TextView)convertView.findViewById(R.id.gridAdapterTv);
				questionHolder.circleLayout = (LinearLayout)convertView.findViewById(R.id.gridAdapterLinear);
				questionHolder.percentText = (TextView)convertView.findViewById(R.id.rightPercentTv);
				convertView.setTag(questionHolder);
			} else {
				questionHolder = (QuestionHolder)convertView.getTag();
			}
			// Uses the precomputed title while the position is inside the title list, and
			// otherwise builds the same text, so position 100 reads 题目101.
			questionHolder.nameText.setText(position < titles.size() ? titles.get(position).toString() : "题目" + (position + 1));
			double d = questions.get(position).getRightPercent();
			questionHolder.percentText.setText((int)(d*100)+"%");
			// The boundary is inclusive: exactly 0.6 shows 60% on the red circle, and 0.61 shows
			// 61% on the normal circle.
			if(d<=0.6){
				questionHolder.circleLayout.setBackgroundResource(R.drawable.acyivity_homework_detail_question_adpter__red_circle);
			}else{
				questionHolder.circleLayout.setBackgroundResource(R.drawable.acyivity_homework_detail_question_adpter_circle);
			}
			// Each circle gets a listener tied to this adapter and the question position, replaced
			// each time the view is bound.
			questionHolder.circleLayout.setOnClickListener(new HomeworkQuestionClickListener(this,position));
			return convertView;
		}
		
		
		class QuestionHolder{
			TextView nameText;
			LinearLayout circleLayout;
			TextView percentText;
		}
	}
	public void setupEnvironment() {

		// Builds and shows a dialog with only an OK button and a fixed deleted-homework title. The
		// dialog cannot be closed by touching outside it.
		deletedDialog = new CustomDialog(this, R.style.MyDialog);
		deletedDialog.setContentView(R.layout.dialog);
		deletedDialog.setCanceledOnTouchOutside(false);
		deletedDialog.show();
		
		//控件初始化
		TextView titleText = (TextView)deletedDialog.findViewById(R.id.titileTv);

		Button dialogCancelBtn = (Button)deletedDialog.findViewById(R.id.dialogCancel);
		Button dialogOkBtn = (Button)deletedDialog.findViewById(R.id.dialogOk);

		EditText dialogListEdit = (EditText)deletedDialog.findViewById(R.id.dialogMessageEdit);
		
		// Hides the cancel button and the text field from the shared dialog layout, so only OK
		// remains.
		dialogCancelBtn.setVisibility(View.GONE);
		dialogListEdit.setVisibility(View.GONE);
		
		titleText.setText("该作业已被删除！");
		
		//dissmiss弹窗
		dialogOkBtn.setOnClickListener(new HomeworkDetailCloseListener(this));

	}
	public void showMessageDialog(String title){

		// Builds a fresh dialog on each call and stores it in noticeDialog, replacing the previous
		// reference.
		noticeDialog = new CustomDialog(this, R.style.MyDialog);
		noticeDialog.setContentView(R.layout.dialog);
		noticeDialog.setCanceledOnTouchOutside(false);
		noticeDialog.show();
		
		//控件初始化
		TextView titleText = (TextView)noticeDialog.findViewById(R.id.titileTv);

		Button dialogCancelBtn = (Button)noticeDialog.findViewById(R.id.dialogCancel);
		Button dialogOkBtn = (Button)noticeDialog.findViewById(R.id.dialogOk);

		EditText dialogListEdit = (EditText)noticeDialog.findViewById(R.id.dialogMessageEdit);
		
		dialogListEdit.setVisibility(View.GONE);
		
		// A null title leaves the layout's default title text.
		if(title!=null){
			titleText.setText(title);
		}
		
		// Unlike the deleted-homework dialog, both buttons stay visible here: cancel goes to
		// HomeworkDetailDismissListener and OK to HomeworkDetailRefreshListener.
		dialogCancelBtn.setOnClickListener(new HomeworkDetailDismissListener(this));
		dialogOkBtn.setOnClickListener(new HomeworkDetailRefreshListener(this));
		
	}
}
