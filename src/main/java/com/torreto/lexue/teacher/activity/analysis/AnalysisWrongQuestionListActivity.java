/*
 * Shows the wrong questions for one class and one knowledge point in a pull-to-refresh list. Both
 * ids come from the saved state or the launching intent, and if either is 0 the screen reports
 * invalid arguments and closes. After setup, the first batch is requested right away. Each time
 * the helper reports a finished refresh, AnalysisWrongQuestionListRetryListener calls
 * loadWrongQuestions again. WrongQuestionListCallback receives each batch.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.content.Intent;
import android.os.Bundle;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.adapter.QuestionListAdapter2;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.archon.PullRefreshHelper;
import com.torreto.lexue.teacher.util.ActivityHelper;

public class AnalysisWrongQuestionListActivity extends BaseTitledActivity
{
	public static final String EXTRA_CLASS_ID = "EXTRA_CLASS_ID";
	public static final String EXTRA_POINT_ID = "EXTRA_POINT_ID";

	PullRefreshHelper refreshList;
	private int classId;
	private int pointId;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreateWithLayout(savedInstanceState, R.layout.activity_analysis_wrong_question_list);
		// The refresh helper must be built before loadWrongQuestions runs, because the request
		// reads its item count.
		if(loadArguments(savedInstanceState))
		{
			setupEnvironment();
			loadWrongQuestions();
		}
		else
		{
			ActivityHelper.showInvalidArguments(this);
			finish();
		}
	}
	
	private void setupEnvironment()
	{
		//get the pulllist controller
		refreshList = new PullRefreshHelper(this, R.id.listAnslysisWrongQuestion);
        //make a new adapter for the pulllist view
        QuestionListAdapter2 mAdapter = new QuestionListAdapter2(this, refreshList.getRefreshableView());
        refreshList.setAdapterModel(mAdapter);
		//开启上拉下拉
		refreshList.setRefreshEnabled(true);
		//正在刷新
		refreshList.setRefreshing(true);
		//设置刷新监听
		refreshList.setRefreshFinishListener(new AnalysisWrongQuestionListRetryListener(this));
		//item的点击事件
		refreshList.setItemClickListener(new AnalysisWrongQuestionItemClickListener(this));
	}
	
	/**
	 * The helper's current item count and the constant 10 are sent with the ids, so each call
	 * depends on how many questions the list already holds, for example 20 after two batches.
	 */
	final void loadWrongQuestions()
	{
		DataService.Wrong.getMathQuestions(classId, pointId, refreshList.getItemCount(), 10, new WrongQuestionListCallback(this));
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// Saving both ids lets a recreated activity pass the nonzero check in loadArguments
		// without the intent.
		outState.putInt(EXTRA_CLASS_ID, classId);
		outState.putInt(EXTRA_POINT_ID, pointId);
		super.onSaveInstanceState(outState);
	}

	private boolean loadArguments(Bundle bundle)
	{
		if(bundle != null)
		{
			classId = bundle.getInt(EXTRA_CLASS_ID);
			pointId = bundle.getInt(EXTRA_POINT_ID);
		}
		else
		{
			Intent intent = getIntent();
			classId = intent.getIntExtra(EXTRA_CLASS_ID, 0);
			pointId = intent.getIntExtra(EXTRA_POINT_ID, 0);
		}
		// 0 is the default for a missing extra, so both ids have to be present and nonzero for the
		// screen to load.
		return classId != 0 && pointId != 0;
	}
}
