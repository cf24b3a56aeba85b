package com.torreto.lexue.teacher.homework;

import static com.torreto.lexue.teacher.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.homework.HomeWorkIntelligentGroupQuestionActivity;
import com.torreto.lexue.teacher.activity.homework.HomeWorkLeaveHomeWorkActivity;
import com.torreto.lexue.teacher.activity.homework.HomeWorkManualChoiceChapterActivity;
import com.torreto.lexue.teacher.activity.homework.HomeWorkManualFinishctivity;
import com.torreto.lexue.teacher.activity.homework.HomeWorkManualSelectionActivity;
import com.torreto.lexue.teacher.activity.homework.HomeworkListActivity;
import com.torreto.lexue.teacher.activity.homework.HomeworkManualQuestionActivity;
import com.torreto.lexue.teacher.ui.pullrefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Assigning homework: by hand (unit, point, questions, review, publish) and the smart way. */
@RunWith(RobolectricTestRunner.class)
public class AssignHomeworkTest {
    @Before
    public void setUp() {
        startServer();
        loginAsTeacher();
    }

    @After
    public void tearDown() {
        stopServer();
    }

    /** Hands a screen's result back to the screen that started it for a result. */
    static void returnTo(Activity caller, Activity callee) {
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    @Test
    public void aTeacherPicksQuestionsByHandAndPublishesThem() {
        HomeWorkLeaveHomeWorkActivity mode = launch(HomeWorkLeaveHomeWorkActivity.class, new Intent());
        mode.findViewById(R.id.btnHomeWorkLeaveHomeWorkManual).performClick();
        HomeWorkManualChoiceChapterActivity chapters = follow(HomeWorkManualChoiceChapterActivity.class);
        ExpandableListView units = chapters.findViewById(R.id.listManualChapterChoiceExpand);
        runUntil(() -> units.getExpandableListAdapter().getGroupCount() == 2);
        units.expandGroup(0);
        ExpandableListView unit = (ExpandableListView) units.getExpandableListAdapter().getChildView(0, 0, false, null, units);
        unit.expandGroup(0);
        HomeworkManualQuestionActivity questions = follow(HomeworkManualQuestionActivity.class);
        android.support.v4.view.ViewPager pager = questions.findViewById(R.id.pagerHomeworkManualQuestion);
        runUntil(() -> pager.getAdapter().getCount() == 3);
        questions.findViewById(R.id.checkHomeworkManualQuestion).performClick();
        questions.findViewById(R.id.imageHomeworkManualQuestionEdgeRight).performClick();
        questions.findViewById(R.id.checkHomeworkManualQuestion).performClick();
        assertEquals("2", ((TextView) questions.findViewById(R.id.textHomeworkManualQuestionSelected)).getText().toString());
        questions.findViewById(R.id.buttonHomeworkManualQuestionNext).performClick();

        HomeWorkManualSelectionActivity review = follow(HomeWorkManualSelectionActivity.class);
        assertTrue(visibleTexts(review).containsAll(java.util.List.of("认识秒", "01", "02", "单选")));
        review.findViewById(R.id.btnManualSelectionNext).performClick();
        HomeWorkManualFinishctivity publish = follow(HomeWorkManualFinishctivity.class);
        runUntil(() -> ((EditText) publish.findViewById(R.id.editFinishContent)).getText().length() > 0);
        assertEquals("今日作业：认识秒，各位同学请认真完成。", ((EditText) publish.findViewById(R.id.editFinishContent)).getText().toString());
        publish.findViewById(R.id.btnFinishCommit).performClick();
        runUntil(publish::isFinishing);
        assertEquals("作业发布成功", Views.toast());
        returnTo(review, publish);
        returnTo(questions, review);
        returnTo(chapters, questions);
        returnTo(mode, chapters);
        assertTrue(mode.isFinishing());

        HomeworkListActivity list = launch(HomeworkListActivity.class, new Intent());
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.listHomeworkList)).getRefreshableView();
        Views.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
        assertTrue(Views.rowText(rows, 0).contains("今日作业：认识秒，各位同学请认真完成。|2道题 难度2 未完成6/6人|"));
    }

    @Test
    public void aTeacherHasQuestionsPickedForPointsAndPublishesThem() {
        HomeWorkLeaveHomeWorkActivity mode = launch(HomeWorkLeaveHomeWorkActivity.class, new Intent());
        mode.findViewById(R.id.btnHomeWorkLeaveHomeWorkIntelligent).performClick();
        HomeWorkIntelligentGroupQuestionActivity smart = follow(HomeWorkIntelligentGroupQuestionActivity.class);
        ExpandableListView units = smart.findViewById(R.id.listIntelligentGroupExpand);
        runUntil(() -> units.getExpandableListAdapter().getGroupCount() == 2);
        units.getExpandableListAdapter().getGroupView(0, false, null, units)
                .findViewById(R.id.checkHomeworkIntelligentParentGroup).performClick();
        smart.findViewById(R.id.nexrBtnHomeworkIntelligentGroupQt).performClick();
        smart.findViewById(R.id.choiceQuestionPlusBtn).performClick();
        assertEquals("3", ((TextView) smart.findViewById(R.id.choiceQuestionNumberBtn)).getText().toString());
        smart.findViewById(R.id.choiceQuestionCommitLinear).performClick();
        ListView groups = smart.findViewById(R.id.choiceQuestionListview);
        runUntil(() -> groups.getAdapter().getCount() == 2);
        assertEquals("认识秒|", Views.rowText(groups, 0));
        smart.findViewById(R.id.nexrBtnHomeworkIntelligentGroupQt).performClick();
        EditText content = smart.findViewById(R.id.editIntelligentFinishContent);
        assertEquals("今日作业：认识秒、时间的计算，各位同学请认真完成。", content.getText().toString());
        smart.findViewById(R.id.btnIntelligentFinishCommit).performClick();
        runUntil(smart::isFinishing);
        assertEquals("作业发布成功", Views.toast());
        returnTo(mode, smart);
        assertTrue(mode.isFinishing());

        HomeworkListActivity list = launch(HomeworkListActivity.class, new Intent());
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.listHomeworkList)).getRefreshableView();
        Views.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
        assertTrue(Views.rowText(rows, 0).contains("今日作业：认识秒、时间的计算，各位同学请认真完成。|3道题 难度3 未完成6/6人|"));
    }
}
