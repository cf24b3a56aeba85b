/*
 * Shows a homework's content as a paged set of questions. onCreate takes the homework id from
 * saved state or the intent, and only when the id is positive does it wire the views and request
 * the content through a HomeworkDetailCallback built with this activity. Otherwise it reports
 * invalid arguments and finishes. The pager starts with an empty QuestionPagerAdapter, and
 * updatePageButtons keeps the edge arrows and page label in step with the current page.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.adapter.QuestionPagerAdapter;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.archon.ViewPagerIndicator;
import com.torreto.lexue.teacher.ui.ProtoViewPager;
import com.torreto.lexue.teacher.util.ActivityHelper;
import com.torreto.lexue.teacher.util.ToastUtils;

import java.util.ArrayList;

public class ChineseTeacherLookMathActivity extends BaseTitledActivity
{
	public static final String EXTRA_ID = "EXTRA_ID",EXTRA_TYPE = "TYPE",EXTRA_NAME = "EXTRA_NAME";
	private static final int MAX_ITEMS = 10;
    private static final String POINT_FORMAT = LeXue.getAppContext().getString(
            R.string.homework_manual_question_point_format);

    private static final String LESS_TIP = LeXue.getAppContext().getString(
            R.string.homework_manual_question_less);
    boolean hasContent;
    private int homeworkId;
    TextView nameText;
    private TextView pageIndexText;
    ProtoViewPager questionPager;
    QuestionPagerAdapter pagerAdapter;
    ImageView hardImage;
    private ImageView edgeLeftImage, edgeRightImage;
    private ViewPagerIndicator pagerHelper;
    private String extraName;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreateWithLayout(savedInstanceState, R.layout.activity_chinese_teacher_look_math);
		if(readIdFromState(savedInstanceState)){
			setupEnvironment();
			loadContent();
		}else{
			ActivityHelper.showInvalidArguments(ChineseTeacherLookMathActivity.this);
			finish();
		}
	}
	private void setupEnvironment()
	{
		nameText = (TextView) findViewById(R.id.nameTv);
		pageIndexText = (TextView) findViewById(R.id.numberTv);
        hardImage = (ImageView) findViewById(R.id.hardImage);
		edgeLeftImage = (ImageView) findViewById(R.id.imageHomeworkManualQuestionEdgeLeft);
        edgeRightImage = (ImageView) findViewById(R.id.imageHomeworkManualQuestionEdgeRight);
        edgeRightImage.setOnClickListener(new TeacherNextQuestionClickListener(this));
        edgeLeftImage.setOnClickListener(new TeacherPrevQuestionClickListener(this));
        pagerHelper = new ViewPagerIndicator(this);
        questionPager = (ProtoViewPager) findViewById(R.id.pagerHomeworkManualQuestion);
        // Clears any child views before the pager is bound to the indicator and given its adapter.
        questionPager.removeAllViews();
        questionPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pagerHelper.bindViewPager(questionPager);
        pagerHelper.setOnIndicatorSelectedListener(new TeacherPageChangeListener(this));
        pagerAdapter = new QuestionPagerAdapter(this, new ArrayList<>());
        questionPager.setAdapter(pagerAdapter);
         // Runs while the adapter is still empty, so both arrows start hidden and the page label
         // is left unset.
         updatePageButtons();

	}
	
	private void loadContent(){
		System.out.println("----------mId:"+homeworkId);
		DataService.Homework.getClassContent(
				homeworkId,  new HomeworkDetailCallback(this));
	}
	
	/**
     * 更新页码和左右翻页按钮状态
     */
    final void updatePageButtons() {
        boolean leftVisiable = false, rightVisiable = false;
        // The left arrow shows unless the pager is on the first page, and the right arrow unless
        // it is on the last. With 5 pages at index 0 only the right arrow shows and the label
        // reads 1/5; at index 4 only the left shows and it reads 5/5.
        if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
            int index = questionPager.getCurrentItem();
            if (index > 0)
                leftVisiable = true;
            if (index < pagerAdapter.getCount() - 1)
                rightVisiable = true;

            pageIndexText.setText(new StringBuilder().append(index + 1).append("/")
                    .append(pagerAdapter.getCount()).toString());
        }

        edgeLeftImage.setVisibility(leftVisiable ? View.VISIBLE : View.GONE);
        edgeRightImage.setVisibility(rightVisiable ? View.VISIBLE : View.GONE);
    }
    private boolean hasQuestions() {
        // Shows the shortage tip and returns false when no question is selected.
        if (pagerAdapter.countSelected() == 0) {
            ToastUtils.showToast(LESS_TIP);
            return false;
        } else
            return true;
    }
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// The saved id is what readIdFromState reads back after the activity is recreated.
		outState.putInt(EXTRA_ID, homeworkId);
		outState.putString(EXTRA_NAME, extraName);

		super.onSaveInstanceState(outState);
	}
	private boolean readIdFromState(Bundle savedInstanceState)
	{
		// Saved state takes precedence over the intent. A missing id reads as 0 from either
		// source, which fails the positive check and makes onCreate finish.
		if (savedInstanceState != null)
		{
			homeworkId = savedInstanceState.getInt(EXTRA_ID);
		}
		else {
			homeworkId = getIntent().getIntExtra(EXTRA_ID, 0);
		}

		return homeworkId > 0;
	
	}
}
