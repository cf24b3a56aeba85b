/*
 * Final step of assembling homework from selected questions: the teacher fills in the content
 * text, optional timed sending, a time limit and the target classes, and the homework is then
 * posted. When the view is created, one HighChoice row is built per class with status 1, the
 * current class first and checked, and each row's member count is requested. The helper listener
 * classes in this package read and write the fragment's package-private fields directly, so those
 * fields hold the form state they share.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseFragment;
import com.torreto.lexue.teacher.adapter.HighChoiceAdapter;
import com.torreto.lexue.teacher.adapter.TimeListAdapter;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.api.WaitCooperator;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.model.HighChoice;
import com.torreto.lexue.teacher.tools.CustomDialog;
import com.torreto.lexue.teacher.tools.ScrollViewListView;
import com.torreto.lexue.teacher.tools.TimeDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 智能组卷--下一步Fragment
 *
 */
public class HomeWorkIntelligentFinishFragment extends BaseFragment {

	private View rootView;

	/**
	 * Host activity; this fragment writes its questionCountText and questionTitleText and reads
	 * selectedQuestionIds and selectedDifficulty from it.
	 */
	HomeWorkIntelligentGroupQuestionActivity activity;

	EditText contentEdit;
	Button commitButton;
	TimeDialog timeDialog;

	// 第一次加载显示该时间
	String currentTime;
	// 班级IDs
	String classIds;
	// 定时发送默认时间不定时
	String timedSendTime = "";
	// 限时滞后默认时间不限时
	String limitMinutes = "";
	// 已选择好的人员1000,1001,1002,
	String studentIdList = "";

	/**
	 * Initial status label of every class row, until a zero member count or a student pick
	 * replaces it.
	 */
	public static final String CLASS_STATUS_CUSTOM = "自定义";

	/**
	 * Status set on a row whose member count comes back as zero.
	 */
	public static final String CLASS_STATUS_NO_STUDENT = "暂无学生";

	// 高级选项
	LinearLayout highChoiceLayout;
	// 已选学生IDs
	String[] selectedStudents;

	// 定时发送复选框
	CheckBox timedSendCheck;
	// 限时滞后复选框
	CheckBox noLimitCheck;
	// 高级选项按钮
	private Button highChoiceButton;

	// 作业类型
	int homeworkType = 1;
	// 是否定时发送
	boolean timedSend = false;

	private com.torreto.lexue.teacher.tools.ScrollViewListView classListView;
	HighChoiceAdapter classAdapter;
	/**
	 * Rows shown in the class list in the order initViews builds them; the list positions used by
	 * ClassMemberCountCallback2 and selectedPosition index into this list.
	 */
	ArrayList<HighChoice> highChoices;

	private CustomDialog loading = null;

	// 循环加载人数
	int loadedCount = 0;
	// 点击item position
	int selectedPosition = 0;

	/**
	 * A single instance is set on both checkboxes, which it tells apart by view id.
	 */
	CompoundButton.OnCheckedChangeListener checkListener = new FinishCheckedChangeListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_intelligent_finish,
				container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The host must be HomeWorkIntelligentGroupQuestionActivity; any other host throws
		// ClassCastException on this cast.
		activity = (HomeWorkIntelligentGroupQuestionActivity) getActivity();
		
		// classIds starts as the current class id alone; CommitClickListener overwrites it from
		// the checked rows before sending.
		if (TeacherSession.getTeacher() != null) {
			classIds = TeacherSession.getTeacher().getCurrentClass().getId()+"";
		}
		initCurrentTime();
		initViews();

		// 回调
		activity.setSelectListener(new HomeworkContentCallback(this));
	}

	/**
	 * 初始化当前时间
	 */
	private void initCurrentTime() {
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		this.currentTime = formatter.format(currentTime);
		// Splitting the yyyy-MM-dd HH:mm:ss text on colons gives three parts: date-and-hour,
		// minutes and seconds. Rejoining the first two yields yyyy-MM-dd HH:mm, the
		// minute-precision value passed to the time picker.
		String[] times = this.currentTime.split(":");
		this.currentTime = times[0]+":"+times[1];
	}

	private void initViews() {
		commitButton = (Button) rootView.findViewById(R.id.btnIntelligentFinishCommit);

		contentEdit = (EditText) rootView.findViewById(R.id.editIntelligentFinishContent);
		// These views belong to this fragment's layout but are stored on the activity so it can
		// update the question texts.
		activity.questionCountText = (TextView) rootView.findViewById(R.id.textIntelligentFinishDiffcuty);
		activity.questionTitleText = (TextView) rootView.findViewById(R.id.textIntelligentFinishCount);

		highChoiceButton = (Button) rootView.findViewById(R.id.highChoiceBtn);
		highChoiceLayout = (LinearLayout) rootView.findViewById(R.id.highChoiceLinearLayout);

		timedSendCheck = (CheckBox) rootView.findViewById(R.id.checkIntelligentFinishTimedSend);
		noLimitCheck = (CheckBox) rootView.findViewById(R.id.checkIntelligentFinishNoLimitTime);

		timedSendCheck.setOnCheckedChangeListener(checkListener);
		noLimitCheck.setOnCheckedChangeListener(checkListener);

        classListView = (ScrollViewListView) rootView.findViewById(R.id.scrollViewListView);
		
		highChoices = new ArrayList<HighChoice>();
		
		// Two passes put the current class first and checked, then every other status-1 class
		// unchecked; classes with any other status are left out, so row order differs from the
		// order of getClasses().
		List<ClassModel> classList = TeacherSession.getTeacher().getClasses();
		if (classList != null && classList.size() > 0) {

			for (ClassModel classModel : classList) {
				if (classModel.getStatus() == 1
						&& classModel.getId() == TeacherSession.getTeacher()
								.getCurrentClass().getId()) {
					HighChoice highChoice = new HighChoice();
					highChoice.setCheckStatus(true);
					highChoice.setClassId(classModel.getId());
					highChoice.setClassName(classModel.getName());
					highChoice.setClassStatus(CLASS_STATUS_CUSTOM);
					highChoices.add(highChoice);
				}
			}
			for (ClassModel classModel : classList) {
				if (classModel.getStatus() == 1
						&& classModel.getId() != TeacherSession.getTeacher()
								.getCurrentClass().getId()) {
					HighChoice highChoice = new HighChoice();
					highChoice.setClassId(classModel.getId());
					highChoice.setClassName(classModel.getName());
					highChoice.setClassStatus(CLASS_STATUS_CUSTOM);
					highChoice.setCheckStatus(false);
					highChoices.add(highChoice);
				}
			}
		}
		
		classAdapter = new HighChoiceAdapter(activity, highChoices);
		classListView.setAdapter(classAdapter);
		
		
		highChoiceButton.setOnClickListener(new ToggleHighChoiceListener(this));

		classAdapter
				.setOnClassSetClickListener(new ClassStudentPickListener(this));

		commitButton.setOnClickListener(new CommitClickListener(this));

		// Sends one member-count request per row, each tagged with the row index so its callback
		// updates the matching HighChoice.
		if (highChoices != null && highChoices.size() > 0) {
			for (int i = 0; i < highChoices.size(); i++) {
				int classId = highChoices.get(i).getClassId();
				loadClassMemberStatus(classId, i);
			}

		}

	}

	/**
	 * Offers fixed limits of 5 to 30 minutes in steps of 5. The list view is looked up after
	 * show(), and the chosen string goes unchanged into limitMinutes.
	 */
	final void showTimeDialog() {
		timeDialog = new TimeDialog(getActivity(), R.style.MyDialog);
		timeDialog.setContentView(R.layout.time_dialog);
		// Outside touches do not close the dialog; TimeItemClickListener dismisses it after a
		// pick.
		timeDialog.setCanceledOnTouchOutside(false);
		timeDialog.show();

		ListView dialogListView = (ListView) timeDialog
				.findViewById(R.id.dialogListView);
		List<String> lists = new ArrayList<String>();
		lists.add("5");
		lists.add("10");
		lists.add("15");
		lists.add("20");
		lists.add("25");
		lists.add("30");
		dialogListView.setAdapter(new TimeListAdapter(getActivity(), lists));
		dialogListView.setOnItemClickListener(new TimeItemClickListener(this, lists));
		timeDialog.setOnDismissListener(new DialogDismissListener(this));
	}

	/** 作业发布 */
	final void createHomework(String classIds, String content,
			String timedSendTime, String limitMinutes, String studentIdList,
			String questionIds, int homeworkType, int homeworkFrom) {
		// The caller's selected difficulty arrives as homeworkFrom and is passed on together with
		// a fixed 0, and the WaitCooperator built on the activity goes to the callback.
		DataService.Homework.create(classIds, content, timedSendTime,
				limitMinutes, studentIdList, questionIds,
				homeworkType, homeworkFrom, 0,
				new CreateHomeworkCallback(this, new WaitCooperator(activity)));
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatches on the result code alone. Code 66 carries the picked ids, e.g.
		// "1000,1001,1002" yields 3 entries and the status "已选3人" on the row at selectedPosition.
		switch (resultCode) {
		case 66:
			String cids = data.getStringExtra("ID");
			// An empty or missing ID extra leaves the row's earlier status and ids unchanged.
			if (cids != null && cids.length() > 0) {
				selectedStudents = cids.split(",");
				highChoices.get(selectedPosition).setClassStatus("已选" + selectedStudents.length + "人");
				highChoices.get(selectedPosition).setClassIdArray(cids);
				classAdapter.setChoices(highChoices);
				classAdapter.notifyDataSetChanged();
			}
			break;
		}
	}
	
	private void loadClassMemberStatus(int classId, int Position) {
		DataService.User.getClassMemberStatus(classId, new ClassMemberCountCallback2(this, Position));
	}

}
