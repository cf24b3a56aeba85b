/*
 * Collects the remaining details for publishing a manual homework and sends it to the server.
 * onCreate reads the question ids, difficulty, count and point text from the launching intent. It
 * then builds a row list of the teacher's status-1 classes, with the current class first and
 * checked, and asks the server for each class's member status. Clicks, the duration picker and
 * server replies are handled by separate listener and callback objects, and each one is handed
 * this activity. For that reason most fields, such as highChoices, selectedClassIndex, timeDialog
 * and selectedIds, are left package-visible rather than private.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.adapter.HighChoiceAdapter;
import com.torreto.lexue.teacher.adapter.TimeListAdapter;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.api.WaitCooperator;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.model.HighChoice;
import com.torreto.lexue.teacher.tools.ScrollViewListView;
import com.torreto.lexue.teacher.tools.TimeDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeWorkManualFinishctivity extends BaseTitledActivity{

	String titleText = "";
	String remarkText = "";
	String extraIds = "";
	String questionIds = "";
	int level = 1;
	boolean hasFlag = false;
	private String size;

	private String pointText = "";
	/**
	 * 难度级别
	 */
	String difficulty;
	private TextView difficultyText;
	private TextView countText;

	EditText contentEdit;
	CheckBox timedSendCheck;
	CheckBox noLimitTimeCheck;

	Button highChoiceBtn;
	private ScrollViewListView classListView;
	ArrayList<HighChoice> highChoices;
	HighChoiceAdapter classAdapter;
	LinearLayout highChoiceLayout;
	String classId;
	Button commitBtn;
	int selectedClassIndex = 0;
	int classCount = 0;

	/**
	 * Built in a field initializer, so it receives this activity before onCreate runs; both check
	 * boxes share this one listener.
	 */
	CompoundButton.OnCheckedChangeListener checkChangeListener = new FinishCheckChangeListener(
			this);

	public static final String CUSTOM_STATUS = "自定义";
	public static final String NO_STUDENTS = "暂无学生";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Keeps the soft keyboard hidden when the screen opens, even though the layout contains an
		// EditText.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		super.onCreateWithLayout(savedInstanceState,
				R.layout.activity_home_work_manual_finishctivity);
		// Any of these four extras may be null; the labels and the prefilled text below are
		// applied only when their values are present.
		questionIds = getIntent().getStringExtra("QUESTION");
		difficulty = getIntent().getStringExtra("HARD");
		size = getIntent().getStringExtra("SIZE");
		pointText = getIntent().getStringExtra("POINT");
		// Must run before initViews, and contentEdit is only assigned inside initViews, so the
		// prefill below has to come after both.
		setupEnvironment();
		initViews();
		if (pointText!=null) {
			contentEdit.setText("今日作业："+pointText+"，各位同学请认真完成。");
		}
	}
	String currentTime;
	/**
	 * Stores the current time without seconds: the "yyyy-MM-dd HH:mm:ss" text splits on ":" into
	 * hour-prefixed, minute and second parts, and rejoining the first two gives "yyyy-MM-dd
	 * HH:mm".
	 */
	private void setupEnvironment() {
		Date date = new Date();
		
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");

		currentTime = dateFormat.format(date);
		
		String[] s = currentTime.split(":");
		
		currentTime = s[0]+":"+s[1];
		
	}

	private void initViews() {
		difficultyText = (TextView) findViewById(R.id.finishDiffcutyTv);
		countText = (TextView) findViewById(R.id.finishCountTv);
		// Both labels are set only when difficulty and size are both present; otherwise the
		// layout's default text stays.
		if (difficulty!=null&&size!=null) {
			difficultyText.setText(getString(R.string.intelligent_finish_difficuty)+difficulty);
			countText.setText(getString(R.string.intelligent_finish_count)+size);
		}
		commitBtn = (Button) findViewById(R.id.btnFinishCommit);
		timedSendCheck = (CheckBox) findViewById(R.id.checkFinishTimedSend);
		noLimitTimeCheck = (CheckBox) findViewById(R.id.checkFinishNoLimitTime);
		timedSendCheck.setOnCheckedChangeListener(checkChangeListener);
		noLimitTimeCheck.setOnCheckedChangeListener(checkChangeListener);
		contentEdit = (EditText) findViewById(R.id.editFinishContent);

		// classId stays null when the session has no current class.
		if (TeacherSession.getTeacher().getCurrentClass() != null) {
			classId = TeacherSession.getTeacher().getCurrentClass().getId()
					+ "";

		}

		highChoiceBtn = (Button) findViewById(R.id.highChoiceBtn);
		highChoiceLayout = (LinearLayout) findViewById(R.id.highChoiceLinearLayout);
		classListView = (ScrollViewListView) findViewById(R.id.scrollViewListView);

		highChoices = new ArrayList<>();
		List<ClassModel> list = TeacherSession.getTeacher().getClasses();
		if (list != null && list.size() > 0) {

			// Two passes fix the row order: this one adds the current class, checked, at index 0,
			// and the next adds every other status-1 class unchecked in session order. Classes
			// with any other status get no row.
			for (ClassModel model : list) {
				if (model.getStatus() == 1
						&& model.getId() == TeacherSession.getTeacher()
								.getCurrentClass().getId()) {
					HighChoice choice = new HighChoice();
					choice.setCheckStatus(true);
					choice.setClassId(model.getId());
					choice.setClassName(model.getName());
					choice.setClassStatus(CUSTOM_STATUS);
					highChoices.add(choice);
				}
			}

			for (ClassModel model : list) {

				if (model.getStatus() == 1
						&& model.getId() != TeacherSession.getTeacher()
								.getCurrentClass().getId()) {
					HighChoice choice = new HighChoice();
					choice.setClassId(model.getId());
					choice.setClassName(model.getName());
					choice.setClassStatus(CUSTOM_STATUS);
					choice.setCheckStatus(false);
					highChoices.add(choice);

				}

			}
		}

		classAdapter = new HighChoiceAdapter(this, highChoices);
		classListView.setAdapter(classAdapter);
		highChoiceBtn.setOnClickListener(new FinishToggleVisibilityListener(
				this));
		classAdapter.setOnClassSetClickListener(new ClassSelectItemListener(
				this));
		commitBtn.setOnClickListener(new FinishSubmitClickListener(this));
		// One request per row; the row index goes into the callback so each reply can update the
		// matching entry in highChoices, which therefore must not be reordered while requests are
		// pending.
		if (highChoices != null && highChoices.size() > 0) {
			for (int i = 0; i < highChoices.size(); i++) {
				loadClassMemberStatus(highChoices.get(i).getClassId(), i);
			}
		}

	}

	/**
	 * Offers fixed durations 5 to 30 in steps of 5 as strings; the same list goes to the item
	 * listener so a tapped position maps back to its value. The dialog is kept in timeDialog.
	 */
	final void showTimeDialog() {
		timeDialog = new TimeDialog(this, R.style.MyDialog);
		timeDialog.setContentView(R.layout.time_dialog);
		timeDialog.setCanceledOnTouchOutside(false);
		timeDialog.show();

		
		ListView listView = (ListView) timeDialog
				.findViewById(R.id.dialogListView);
      List<String> list = new ArrayList<>();
      list.add("5");
      list.add("10");
      list.add("15");
      list.add("20");
      list.add("25");
      list.add("30");
      TimeListAdapter adapter = new TimeListAdapter(this, list);
      listView.setAdapter(adapter);
      listView.setOnItemClickListener(new DurationItemClickListener(this, list));
     
	}

	String[] selectedIds;
	TimeDialog timeDialog;
	/**
	 * Forwards all arguments to the server call in order, adding a constant 1 after duration, and
	 * wraps the reply in a callback that holds this activity and a WaitCooperator built from it.
	 */
	void createHomework(String title, String teacherRemark,
			String teacherVoiceRemark, String questionIds,
			String qualificationIds, String point, int level, int duration) {

		DataService.Homework.create(title, teacherRemark, teacherVoiceRemark,
				questionIds, qualificationIds, point, level, duration, 1,
				new PublishHomeworkCallback(this, new WaitCooperator(this)));

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatches on resultCode, not requestCode. Result 66 carries a comma-separated "ID"
		// extra; for example "3,7,9" splits into three ids, so the row gets a selected-count label
		// of 3 and keeps the raw string.
		switch (resultCode) {
		case 66:
			String idString = data.getStringExtra("ID");
			if (idString != null && idString.length() > 0) {
				selectedIds = idString.split(",");
				// Updates the row at selectedClassIndex, so that index must be set before the
				// student picker is opened; an empty or missing id string leaves the row
				// unchanged.
				highChoices.get(selectedClassIndex).setClassStatus("已选"+selectedIds.length+"人");
				highChoices.get(selectedClassIndex).setClassIdArray(idString);
				
				classAdapter.setChoices(highChoices);
				classAdapter.notifyDataSetChanged();
			}

			break;

		default:
			break;
		}

	}
	private void loadClassMemberStatus(int classId,int index) {
		DataService.User.getClassMemberStatus(classId,
				new ClassMemberCountCallback(this,index));
	}
}
