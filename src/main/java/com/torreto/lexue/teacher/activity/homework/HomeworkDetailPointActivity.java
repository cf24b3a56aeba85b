/*
 * Lists the key questions of one homework. onCreate reads the id, which is -1 when absent, and
 * builds a BatchListHelper around the list view and a PointListAdapter. It then asks DataService
 * for the class result through a HomeworkDetailPointLoadCallback, and bindResult fills the list
 * with the points from a HomeworkModel.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.os.Bundle;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.adapter.PointListAdapter;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.archon.BatchListHelper;
import com.torreto.lexue.teacher.model.HomeworkModel;
import com.torreto.lexue.teacher.ui.BatchListView;

/**
 * 重点试题Activity
 *
 */
public class HomeworkDetailPointActivity extends BaseTitledActivity {

	public static final String EXTRA_ID = "EXTRA_ID";
	private BatchListHelper pointPresenter;
	private PointListAdapter pointAdapter;
	private int homeworkId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState, R.layout.fragment_homework_detail_point);
		homeworkId = getIntent().getIntExtra(EXTRA_ID, -1);
		setupEnvironment();
		loadResult();
	}

	private void setupEnvironment() {
		BatchListView listView = (BatchListView) findViewById(R.id.listHomeworkDetailPoint);
		pointPresenter = new BatchListHelper(HomeworkDetailPointActivity.this, listView);
		pointAdapter = new PointListAdapter(HomeworkDetailPointActivity.this, pointPresenter.getListView());
	}
	
	
	private void loadResult() {
		DataService.Homework.getClassResult(homeworkId, new HomeworkDetailPointLoadCallback(this));
	}

	void bindResult(HomeworkModel homeworkResult) {
		// The adapter is attached here rather than in setupEnvironment, so the list has no adapter
		// until a result is bound.
		pointPresenter.setAdapter(pointAdapter);
		pointPresenter.replaceItems(homeworkResult.getPoints());
	}
}
