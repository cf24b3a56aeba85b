/*
 * Lists students who have not finished a homework in a selectable grid and lets the teacher remind
 * their parents. The homework id comes from saved state or the intent, and 0 counts as invalid.
 * The grid helper and adapter are only created once a non-empty list arrives, which is why
 * hasSelection is checked before remindParents, which uses the adapter directly.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.adapter.StudentIdGridAdapter;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.archon.BatchGridHelper;
import com.torreto.lexue.teacher.model.StudentModel;
import com.torreto.lexue.teacher.ui.BatchGridView;
import com.torreto.lexue.teacher.util.ActivityHelper;
import com.torreto.lexue.teacher.util.ViewUtils;

import java.util.List;

/**
 * 未完成作业列表
 *
 */
public class HomeworkUnfinishActivity extends BaseTitledActivity {
	public static final String EXTRA_ID_KEY = "EXTRA_ID";
	private BatchGridView gridView;
	private TextView emptyText;
	private Button submitButton;
	private StudentIdGridAdapter adapter;
	private BatchGridHelper studentGridController;
	private int homeworkId;
	/**
	 * Read from the application context when the class first loads, so that context must already
	 * exist by then.
	 */
	static final String submitSuccessMessage = LeXue.getAppContext().getString(R.string.homework_question_unfinish_submit_success);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState,
				R.layout.activity_homework_unfinish);
		if (restoreHomeworkId(savedInstanceState)) {
			initViews();
			loadUnfinishedStudents();
		} else {
			ActivityHelper.showInvalidArguments(this);
			finish();
		}
	}

	private void initViews() {
		gridView = (BatchGridView) findViewById(R.id.gridHomeworkUnfinish);
		emptyText = (TextView) findViewById(R.id.textHomeworkUnfinishNone);
		submitButton = (Button) findViewById(R.id.buttonHomeworkUnfinishSubmit);
		submitButton.setOnClickListener(new UnfinishSubmitClickListener(this));
	}

	void showUnfinishedStudents(List<StudentModel> items) {
		// A null or empty list shows the empty text and creates no adapter, so hasSelection stays
		// false.
		if ((items == null) || (items.size() == 0)) {
			emptyText.setVisibility(View.VISIBLE);
		} else {
			emptyText.setVisibility(View.GONE);
			// Each call builds a new helper and adapter, replacing any earlier ones.
			studentGridController = new BatchGridHelper(this, gridView);
			adapter = new StudentIdGridAdapter(this, studentGridController.getGridView());
			studentGridController.setAdapter(adapter);
			studentGridController.setItems(items);
		}
		
	}

	private void loadUnfinishedStudents() {
		DataService.Homework.getUnfinishStudents(homeworkId,
				new UnfinishStudentListCallback(this));
	}

	/**
	 * 通知家长
	 */
	final void remindParents() {
		// adapter is null until a non-empty list arrives, so call this only after hasSelection
		// returns true.
		DataService.Homework.remindParent(homeworkId, adapter.joinStudentIds(), new UnfinishSubmitCallback(this));
	}

	/**
	 * 检测学生选择情况
	 */
	final boolean hasSelection() {
		// Needs the helper, the adapter and a non-zero adapter size; otherwise the empty text
		// flashes as a hint and false is returned.
		if ((studentGridController != null) && (adapter != null) && (adapter.size() != 0)) {
			return true;
		}
		ViewUtils.flash(emptyText);
		return false;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt(EXTRA_ID_KEY, homeworkId);
		super.onSaveInstanceState(outState);
	}

	private boolean restoreHomeworkId(Bundle savedState) {
		// Saved state takes precedence over the intent. A missing id reads as 0 from either source
		// and fails the check.
		if (savedState != null) {
			homeworkId = savedState.getInt(EXTRA_ID_KEY);
		} else {
			homeworkId = getIntent().getIntExtra(EXTRA_ID_KEY, 0);
		}
		return (homeworkId != 0);
	}
}
