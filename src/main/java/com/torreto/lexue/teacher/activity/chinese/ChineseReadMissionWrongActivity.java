/*
 * Shows one student's wrong questions in a reading mission, filtered by question type. onCreate
 * takes the mission and student ids from saved state or the intent, and finishes at once when the
 * mission id is not positive. It then maps type 1 to 4 to a title and builds the pager with an
 * empty QuestionPagerAdapter and a ViewPagerIndicator. loadWrongQuestions requests the questions
 * through QuestionListCallback. updatePageIndicator keeps the page counter and edge arrows in step
 * with the pager position.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.adapter.QuestionPagerAdapter;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.archon.ViewPagerIndicator;
import com.torreto.lexue.teacher.model.QuestionModel;
import com.torreto.lexue.teacher.ui.ProtoViewPager;
import com.torreto.lexue.teacher.util.ActivityHelper;
import com.torreto.lexue.teacher.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChineseReadMissionWrongActivity extends BaseTitledActivity {
	public static final String EXTRA_MISSION_ID = "MISSION_ID";
	public static final String EXTRA_STUDENT_ID = "STUDENT_ID";
	public static final String EXTRA_TYPE = "TYPE";
	public static final String EXTRA_NAME = "EXTRA_NAME";

	/**
	 * These strings are loaded once, when the class is initialised, so LeXue must already provide
	 * an app context by then.
	 */
	private static final String POINT_FORMAT = LeXue.getAppContext()
			.getString(R.string.homework_manual_question_point_format);
	private static final String LESS_TEXT = LeXue
			.getAppContext().getString(R.string.homework_manual_question_less);

	private ViewPagerIndicator pageHelper;

	int missionId;
	private int studentId;
	private int type;

	/**
	 * Stays empty for types outside 1 to 4, and the title view then keeps its layout text.
	 */
	private String typeTitle = "";

	ProtoViewPager pager;
	private TextView titleView;
	private TextView numberView;
	private ImageView leftEdgeView;
	private ImageView rightEdgeView;

	TextView hintView;

	QuestionPagerAdapter adapter;

	LinearLayout errorLayout;
	ImageButton errorButton;

	List<QuestionModel> questions;

	boolean loaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState,
				R.layout.activity_chinese_read_mission_wrong);

		// When readIds fails, the activity shows the invalid-arguments message and finishes before
		// any view is set up.
		if (!readIds(savedInstanceState)) {
			ActivityHelper.showInvalidArguments(this);
			finish();
			return;
		}

		// type is always read from the intent, even after a restore, because onSaveInstanceState
		// stores only the two ids.
		type = getIntent().getIntExtra(EXTRA_TYPE, -1);
		if (type == 1) {
			typeTitle = this.getResources().getString(R.string.extract_message);
		} else if (type == 2) {
			typeTitle = this.getResources().getString(
					R.string.inference_of_immediate);
		} else if (type == 3) {
			typeTitle = this.getResources().getString(
					R.string.annotation_integration);
		} else if (type == 4) {
			typeTitle = this.getResources().getString(
					R.string.appreciation_evaluation);
		}

		setupEnvironment();

		loadWrongQuestions();
	}

	private void setupEnvironment() {
		numberView = (TextView) findViewById(R.id.numberTv);
		errorLayout = (LinearLayout) findViewById(R.id.layoutError);
		titleView = (TextView) findViewById(R.id.textNavigationTitle);
		hintView = (TextView) findViewById(R.id.textmessageHint);
		leftEdgeView = (ImageView) findViewById(R.id.imageHomeworkManualQuestionEdgeLeft);
		rightEdgeView = (ImageView) findViewById(R.id.imageHomeworkManualQuestionEdgeRight);

		if (!TextUtils.isEmpty(typeTitle)) {
			titleView.setText(typeTitle + "类错题");
		}

		errorButton = (ImageButton) findViewById(R.id.errorImageBtn);

		errorButton.setOnClickListener(new OpenErrorClickListener(this));

		rightEdgeView.setOnClickListener(new NextQuestionClickListener(this));
		leftEdgeView.setOnClickListener(new PrevQuestionClickListener(this));

		pageHelper = new ViewPagerIndicator(this);

		pager = (ProtoViewPager) findViewById(R.id.pagerHomeworkManualQuestion);

		// Existing child views are cleared before the indicator is bound and the adapter is set.
		pager.removeAllViews();
		pager.setOverScrollMode(View.OVER_SCROLL_NEVER);

		pageHelper.bindViewPager(pager);
		pageHelper.setOnIndicatorSelectedListener(new ReadPageChangeListener(
				this));

		// The adapter starts empty, so updatePageIndicator hides both arrows and leaves the
		// counter unchanged until questions arrive.
		adapter = new QuestionPagerAdapter(this, new ArrayList<>());
		pager.setAdapter(adapter);
		updatePageIndicator();
	}

	private void loadWrongQuestions() {
		DataService.Chinese.getReadMissionStudentWrong(missionId, studentId,
				type, new QuestionListCallback(this));
	}

	// Shows the page number and the edge arrows that can still be used
	final void updatePageIndicator() {
		boolean enableLeft = false;
		boolean enableRight = false;

		// For example, with 5 questions at position 0 the counter reads "1/5", the left arrow is
		// hidden and the right arrow shows; at position 4 it reads "5/5" and only the left arrow
		// shows.
		if (adapter != null && adapter.getCount() > 0) {
			int current = pager.getCurrentItem();

			enableLeft = current > 0;
			enableRight = current < (adapter.getCount() - 1);

			numberView.setText((current + 1) + "/" + adapter.getCount());
		}

		leftEdgeView.setVisibility(enableLeft ? View.VISIBLE : View.GONE);
		rightEdgeView.setVisibility(enableRight ? View.VISIBLE : View.GONE);
	}

	/**
	 * Returns false and shows a toast when the adapter reports no selected question.
	 */
	private boolean hasQuestions() {
		if (adapter.countSelected() == 0) {
			ToastUtils.showToast(LESS_TEXT);
			return false;
		}
		return true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only the ids are saved; type and the questions are rebuilt from the intent and a new
		// request.
		outState.putInt(EXTRA_MISSION_ID, missionId);
		outState.putInt(EXTRA_STUDENT_ID, studentId);
		super.onSaveInstanceState(outState);
	}

	private boolean readIds(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Bundle.getInt returns 0 for a missing key, which then fails the missionId > 0 check.
			missionId = savedInstanceState.getInt(EXTRA_MISSION_ID);
			studentId = savedInstanceState.getInt(EXTRA_STUDENT_ID);
		} else {
			missionId = getIntent().getIntExtra(EXTRA_MISSION_ID, 0);
			studentId = getIntent().getIntExtra(EXTRA_STUDENT_ID, 0);
		}

		// Only the mission id is checked; a student id of 0 still passes.
		return missionId > 0;
	}

}
