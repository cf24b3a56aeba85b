/*
 * Shows a fixed menu of seven learning-situation analysis items for an analysis ID taken from
 * saved state or the intent, finishing with an invalid-arguments message when the ID is 0 or
 * missing. Clicks on the list go to a LearningSituationItemClickListener built on this activity.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.adapter.LearningSituationAdapter;
import com.torreto.lexue.teacher.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class AnalysisLearningSituationAnalysisActivity extends BaseTitledActivity {
	/**
	 * 意图：ID
	 */
	public static final String EXTRA_ID_KEY = "EXTRA_ID";
	private ListView listView;
	private LearningSituationAdapter adapter;
	private List<String> items;

	int analysisId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState, R.layout.activity_analysis_learning_situation_analysis);

		// loadItems must run before setupEnvironment, because the adapter is constructed with
		// items and would otherwise receive null.
		if (readExtraId(savedInstanceState)) {
			initViews();
			loadItems();
			setupEnvironment();
		} else {
			ActivityHelper.showInvalidArguments(this);
			finish();
		}
	}
	/**
	 * Created as a field initializer, so it already exists when onCreate attaches it in
	 * setupEnvironment.
	 */
	AdapterView.OnItemClickListener itemClickListener = new LearningSituationItemClickListener(this);
	private void setupEnvironment() {
		adapter = new LearningSituationAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
	}

	private void loadItems() {
		items = new ArrayList<>();
		items.add("成绩分析");
		items.add("满分率分析");
		items.add("学生排行");
		items.add("完成情况分析");
		items.add("单元与知识点分析");
		items.add("易错习题");
		items.add("家长关注度");
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.listLearningSituationAnalysis);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stores the ID under the same key readExtraId reads, so a recreated activity finds it in
		// the Bundle.
		outState.putInt(EXTRA_ID_KEY, analysisId);
		super.onSaveInstanceState(outState);
	}

	/**
	 * 尝试读取恢复Bundle状态所存储的值或Intent内的值
	 *
	 * @param savedInstanceState 恢复的Bundle状态
	 * @return 读取恢复是否成功
	 */
	private boolean readExtraId(Bundle savedInstanceState) {
		// Saved state wins over the intent; an ID of 0 counts as absent.
		if (savedInstanceState != null)
			analysisId = savedInstanceState.getInt(EXTRA_ID_KEY);
		else
			analysisId = getIntent().getIntExtra(EXTRA_ID_KEY, 0);
		return analysisId != 0;
	}

}
