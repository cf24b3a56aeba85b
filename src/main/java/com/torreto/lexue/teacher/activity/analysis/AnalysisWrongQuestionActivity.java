/*
 * Shows wrong-question points for a class's math book in an expandable list and opens the question
 * list for a tapped point. onCreate reads the class id from saved state or the intent, shows an
 * invalid-arguments message and finishes if it is 0, then looks up that class's math id and index
 * among the classes of the teacher held in TeacherSession before calling
 * DataService.Wrong.getMathPoints. Results arrive through an AnalysisWrongChapterCallback given
 * this activity, and the adapter is built over bookList. A result with request code 1000 and
 * result code 1001 clears bookList and reloads points for the book id and index it returns.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.adapter.chapter.ChapterExpandableAdapter;
import com.torreto.lexue.teacher.adapter.chapter2.HomeworkGroup;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.util.ActivityHelper;

import java.util.ArrayList;

/**
 * 错题分析
 */
public class AnalysisWrongQuestionActivity extends BaseTitledActivity implements
		ExpandableListView.OnGroupExpandListener,
		ChapterExpandableAdapter.GroupClickCallback {
	/**
	 * Key used both for the intent extra and for the saved-state bundle.
	 */
	public static final String EXTRA_ID = "EXTRA_ID";	//班级ID
	private Context context;
	ArrayList<HomeworkGroup> bookList;
	private ExpandableListView expandListView;
	ChapterExpandableAdapter adapter;
	private ImageView historyButton;
	/***
	 * 错题历史按钮监听
	 */
	View.OnClickListener historyClickListener = new AnalysisWrongQuestionClickListener(
			this);
	/***
	 * 班级id
	 */
	int classId;
	/***
	 * 数学id
	 */
	private int mathId;
	/***
	 * 数学索引
	 */
	private int mathIndex;

	/***
	 * 无题提示
	 */
	TextView noQuestionHint;
	/***
	 * 错题本名称
	 */
	private TextView bookText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState,
				R.layout.activity_analysis_wrong_question);
		// restoreClassId sets classId and reports whether it is non-zero; a 0 id skips all setup.
		if (restoreClassId(savedInstanceState)) {
			this.context = this;
			setupEnvironment();
			initBookList();
			initAdapter();
			// With no teacher or no class list in the session, nothing is requested and the
			// no-question hint stays as the layout set it.
			if ((TeacherSession.getTeacher() != null)
					&& (TeacherSession.getTeacher().getClasses() != null)) {
				for (ClassModel classModel : TeacherSession.getTeacher()
						.getClasses()) {
					// Classes with a different id or without math are skipped; the first match
					// supplies mathId and mathIndex and ends the loop.
					if ((classModel.getId() != this.classId)
							|| (!classModel.hasMath()))
						continue;
					this.mathId = classModel.getMath().getId();
					this.mathIndex = classModel.getMath().getIndex();

					break;
				}

				// Both stay 0 when no class matches, because int fields start at 0; an id or index
				// of 0 shows the hint instead of sending a request.
				if ((this.mathId == 0) || (this.mathIndex == 0)) {
					this.noQuestionHint.setVisibility(View.VISIBLE);
					return;
				}
				loadWrongPoints(this.classId, this.mathId, this.mathIndex);

				return;
			}
		} else {
			ActivityHelper.showInvalidArguments(this);
			finish();
		}
	}

	private void setupEnvironment() {
		this.expandListView = ((ExpandableListView) findViewById(R.id.expandListWorngQuestion));
		this.expandListView.setOnGroupExpandListener(this);
		this.historyButton = ((ImageView) findViewById(R.id.wrongQuestionHistoryImageBtn));
		this.historyButton.setOnClickListener(this.historyClickListener);

		this.noQuestionHint = ((TextView) findViewById(R.id.textAnalysisWrongQuestionNoQuestionHint));
		this.bookText = ((TextView) findViewById(R.id.textAnalysisWrongQuestionBook));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1000 is the request code used in onChildItemClick, and 1001 is the only result code
		// accepted. A missing extra gives -1, which is passed on to the request unchanged.
		if ((requestCode == 1000) && (resultCode == 1001)) {
			// Cleared before the new request so the previous book's groups are dropped.
			this.bookList.clear();
			int bookId = data.getIntExtra("bookId", -1);
			int index = data.getIntExtra("index", -1);
			System.out.println("错题本回传" + this.classId + "--" + bookId + "--"
					+ index);
			loadWrongPoints(this.classId, bookId, index);
		}
	}

	private void initBookList() {
		this.bookList = new ArrayList<HomeworkGroup>();
	}

	private void initAdapter() {
		this.adapter = new ChapterExpandableAdapter(this.context, this.bookList);
		this.expandListView.setAdapter(this.adapter);
		this.adapter.setGroupClickCallback(this);
		this.adapter
				.setChildClickCallback(new AnalysisWrongPointClickListener(this));
	}

	@Override
	public void onChildItemClick(int groupPosition, int childPosition,
			int itemPosition) {
		this.bookList.get(groupPosition)
				.getItems().get(childPosition).getClasses().get(itemPosition)
				.toString();

		Intent intent = new Intent(this,
				AnalysisWrongQuestionListActivity.class);
		intent.putExtra("EXTRA_CLASS_ID", this.classId);
		intent
				.putExtra(
						"EXTRA_POINT_ID",
						this.bookList.get(
								groupPosition).getItems().get(childPosition)
								.getClasses().get(itemPosition).getId());
		// Started with request code 1000, which onActivityResult checks when this screen returns.
		startActivityForResult(intent, 1000);
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		// Collapses every other group, so at most one group stays expanded at a time.
		for (int i = 0; i < this.bookList.size(); i++)
			if (i != groupPosition)
				this.expandListView.collapseGroup(i);
	}

	private void loadWrongPoints(int classId, int mathId, int mathIndex) {
		DataService.Wrong.getMathPoints(classId, mathId, mathIndex,
				new AnalysisWrongChapterCallback(this));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saved under the same key that restoreClassId reads, so a recreated activity keeps its
		// class.
		outState.putInt("EXTRA_ID", this.classId);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Saved state takes priority over the intent extra; returns false when the resulting id is 0.
	 */
	private boolean restoreClassId(Bundle savedInstanceState) {
		if (savedInstanceState != null)
			this.classId = savedInstanceState.getInt("EXTRA_ID");
		else {
			this.classId = getIntent().getIntExtra("EXTRA_ID", 0);
		}
		return this.classId != 0;
	}

}
