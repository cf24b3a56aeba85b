/*
 * Assigns homework through the chain of screens a teacher uses, against the test server, and
 * checks the result in the homework list. Every screen started for a result is followed in turn
 * with follow. Once the last one finishes, returnTo hands each result one step back, so each
 * caller finishes in turn, and the first screen finishing shows that the chain closed. Other tests
 * launch a single step directly with its extras: the textbook choice, the harder-question swap,
 * the student choice, the time limit and the refusals when nothing is chosen. Tests that publish
 * end by reading row 0 of a freshly opened homework list.
 */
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
import com.torreto.lexue.teacher.activity.homework.HomeWorkChoiceStudentActivity;
import com.torreto.lexue.teacher.activity.homework.HomeWorkChoiceSubjectActivity;
import com.torreto.lexue.teacher.activity.homework.HomeWorkIntelligentGroupQuestionActivity;
import com.torreto.lexue.teacher.activity.homework.HomeWorkTeachingMaterialManageActivity;
import com.torreto.lexue.teacher.activity.homework.HomeworkQuestionTryActivity;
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
        // Takes the next intent the caller started for a result and removes it, so each call uses
        // up one; in these flows each caller started exactly one screen.
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    @Test
    public void aTeacherPicksQuestionsByHandAndPublishesThem() {
        HomeWorkChoiceSubjectActivity subject = launch(HomeWorkChoiceSubjectActivity.class, new Intent());
        assertEquals("选择科目", navigationTitle(subject));
        subject.findViewById(R.id.mathImageBtn).performClick();
        HomeWorkLeaveHomeWorkActivity mode = follow(HomeWorkLeaveHomeWorkActivity.class);
        assertEquals("组题方式", navigationTitle(mode));
        mode.findViewById(R.id.btnHomeWorkLeaveHomeWorkManual).performClick();
        HomeWorkManualChoiceChapterActivity chapters = follow(HomeWorkManualChoiceChapterActivity.class);
        assertEquals("选择章节", navigationTitle(chapters));
        ExpandableListView units = chapters.findViewById(R.id.listManualChapterChoiceExpand);
        // Two units load for the subject, and the first is expanded.
        runUntil(() -> units.getExpandableListAdapter().getGroupCount() == 2);
        units.expandGroup(0);
        // Each unit's child view is itself an ExpandableListView of points; expanding its first
        // group opens the question screen for that point.
        ExpandableListView unit = (ExpandableListView) units.getExpandableListAdapter().getChildView(0, 0, false, null, units);
        unit.expandGroup(0);
        HomeworkManualQuestionActivity questions = follow(HomeworkManualQuestionActivity.class);
        assertEquals("选择题目", navigationTitle(questions));
        android.support.v4.view.ViewPager pager = questions.findViewById(R.id.pagerHomeworkManualQuestion);
        // Three questions sit on the pager. Checking the first, moving right and checking the
        // second gives two selected.
        runUntil(() -> pager.getAdapter().getCount() == 3);
        questions.findViewById(R.id.checkHomeworkManualQuestion).performClick();
        questions.findViewById(R.id.imageHomeworkManualQuestionEdgeRight).performClick();
        questions.findViewById(R.id.checkHomeworkManualQuestion).performClick();
        assertEquals("2", ((TextView) questions.findViewById(R.id.textHomeworkManualQuestionSelected)).getText().toString());
        questions.findViewById(R.id.buttonHomeworkManualQuestionNext).performClick();

        HomeWorkManualSelectionActivity review = follow(HomeWorkManualSelectionActivity.class);
        assertEquals("已选题目", navigationTitle(review));
        // The review lists the point, both question numbers and their kind.
        assertTrue(visibleTexts(review).containsAll(java.util.List.of("认识秒", "01", "02", "单选")));
        review.findViewById(R.id.btnManualSelectionNext).performClick();
        HomeWorkManualFinishctivity publish = follow(HomeWorkManualFinishctivity.class);
        assertEquals("布置作业", navigationTitle(publish));
        // The content field is filled after loading, from the point's name.
        runUntil(() -> ((EditText) publish.findViewById(R.id.editFinishContent)).getText().length() > 0);
        assertEquals("今日作业：认识秒，各位同学请认真完成。", ((EditText) publish.findViewById(R.id.editFinishContent)).getText().toString());
        // The expected string puts "|" after each text found in the parent of the difficulty row:
        // difficulty 2 and two questions.
        assertEquals("难度：2|题量：2|", Views.texts((View) publish.findViewById(R.id.finishDiffcutyTv).getParent()));
        publish.findViewById(R.id.btnFinishCommit).performClick();
        runUntil(publish::isFinishing);
        assertEquals("作业发布成功", Views.toast());
        // Results go back from the publish screen down to the subject screen, each caller
        // receiving from the screen it started.
        returnTo(review, publish);
        returnTo(questions, review);
        returnTo(chapters, questions);
        returnTo(mode, chapters);
        returnTo(subject, mode);
        assertTrue(subject.isFinishing());

        HomeworkListActivity list = launch(HomeworkListActivity.class, new Intent());
        assertEquals("作业", navigationTitle(list));
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.listHomeworkList)).getRefreshableView();
        Views.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
        // The new homework is the first row: two questions, difficulty 2, and all 6 students of
        // the class still to finish.
        assertTrue(Views.rowText(rows, 0).contains("今日作业：认识秒，各位同学请认真完成。|2道题 难度2 未完成6/6人|"));
    }

    @Test
    public void aTeacherHasQuestionsPickedForPointsAndPublishesThem() {
        HomeWorkLeaveHomeWorkActivity mode = launch(HomeWorkLeaveHomeWorkActivity.class, new Intent());
        mode.findViewById(R.id.btnHomeWorkLeaveHomeWorkIntelligent).performClick();
        HomeWorkIntelligentGroupQuestionActivity smart = follow(HomeWorkIntelligentGroupQuestionActivity.class);
        assertEquals("智能组题", navigationTitle(smart));
        ExpandableListView units = smart.findViewById(R.id.listIntelligentGroupExpand);
        runUntil(() -> units.getExpandableListAdapter().getGroupCount() == 2);
        // Checking the first unit's group box picks its points for the smart selection.
        units.getExpandableListAdapter().getGroupView(0, false, null, units)
                .findViewById(R.id.checkHomeworkIntelligentParentGroup).performClick();
        smart.findViewById(R.id.nexrBtnHomeworkIntelligentGroupQt).performClick();
        // One press of plus raises the question count to 3.
        smart.findViewById(R.id.choiceQuestionPlusBtn).performClick();
        assertEquals("3", ((TextView) smart.findViewById(R.id.choiceQuestionNumberBtn)).getText().toString());
        smart.findViewById(R.id.choiceQuestionCommitLinear).performClick();
        ListView groups = smart.findViewById(R.id.choiceQuestionListview);
        // The list shows two point rows, and the content below names both points.
        runUntil(() -> groups.getAdapter().getCount() == 2);
        assertEquals("认识秒|", Views.rowText(groups, 0));
        smart.findViewById(R.id.nexrBtnHomeworkIntelligentGroupQt).performClick();
        EditText content = smart.findViewById(R.id.editIntelligentFinishContent);
        assertEquals("今日作业：认识秒、时间的计算，各位同学请认真完成。", content.getText().toString());
        // Difficulty 3 and three questions, matching the count set with plus.
        assertEquals("难度：3|题量：3|", Views.texts((View) smart.findViewById(R.id.textIntelligentFinishDiffcuty).getParent()));
        smart.findViewById(R.id.btnIntelligentFinishCommit).performClick();
        runUntil(smart::isFinishing);
        assertEquals("作业发布成功", Views.toast());
        // The smart screen was started from the mode screen, so one returnTo closes the chain.
        returnTo(mode, smart);
        assertTrue(mode.isFinishing());

        HomeworkListActivity list = launch(HomeworkListActivity.class, new Intent());
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.listHomeworkList)).getRefreshableView();
        Views.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
        assertTrue(Views.rowText(rows, 0).contains("今日作业：认识秒、时间的计算，各位同学请认真完成。|3道题 难度3 未完成6/6人|"));
    }

    @Test
    public void choosingATextbookVolumeLeadsToItsUnits() {
        // GROUP_TITLE "manual" opens the textbook screen as the manual path uses it; two rows of
        // volumes load.
        HomeWorkTeachingMaterialManageActivity books = launch(HomeWorkTeachingMaterialManageActivity.class,
                new Intent().putExtra("GROUP_TITLE", "manual"));
        assertEquals("选择教材", navigationTitle(books));
        ListView list = books.findViewById(R.id.listTeachingMaterialManage);
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        android.widget.GridView volumes = list.getAdapter().getView(0, null, list).findViewById(R.id.gridTeachingMaterialmManageAdapter);
        // Tapping volume 1 of the first row asks for confirmation in a dialog naming that volume.
        Views.tapRow(volumes, 1);
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("选择三年级下册", ((TextView) confirm.findViewById(R.id.titileTv)).getText().toString());
        confirm.findViewById(R.id.dialogOk).performClick();
        HomeWorkManualChoiceChapterActivity chapters = follow(HomeWorkManualChoiceChapterActivity.class);
        ExpandableListView units = chapters.findViewById(R.id.listManualChapterChoiceExpand);
        // The confirmed volume has a single unit.
        runUntil(() -> units.getExpandableListAdapter().getGroupCount() == 1);
        assertTrue(visibleTexts(chapters).contains("第一单元 位置与方向"));
    }

    @Test
    public void aHarderQuestionReplacesTheOneTried() {
        // The screen gets question 2 at level 2 for point 1, with questions 1 and 2 already in the
        // homework, at position 1 of group 0.
        HomeworkQuestionTryActivity tryOut = launch(HomeworkQuestionTryActivity.class, new Intent()
                .putExtra("NAME", "认识秒").putExtra("POINT_ID", 1).putExtra("URL_QUESTION", "http://127.0.0.1:8090/files/question-2.html")
                .putExtra("LEVEL", 2).putExtra("HAND_MOVEMENT", "HAND_MOVEMENT").putExtra("EXIST_QUESTION", "1,2")
                .putExtra("GROUP_POSITION", 0).putExtra("POSITION", 1));
        // Raising the difficulty loads question 3's page in place of question 2's.
        tryOut.findViewById(R.id.znztTishengLinear).performClick();
        runUntil(() -> "http://127.0.0.1:8090/files/question-3.html".equals(
                shadowOf((android.webkit.WebView) tryOut.findViewById(R.id.webView)).getLastLoadedUrl()));
        tryOut.findViewById(R.id.buttonNavigationReturn).performClick();
        // Return reports code 666, with the new question (id 3) and the URL of the one it
        // replaces.
        assertEquals(666, shadowOf(tryOut).getResultCode());
        assertEquals(3, ((com.torreto.lexue.teacher.model.QuestionModel) shadowOf(tryOut).getResultIntent()
                .getSerializableExtra("QUESTION_MODLE")).getId());
        assertEquals("http://127.0.0.1:8090/files/question-2.html", shadowOf(tryOut).getResultIntent().getStringExtra("URL_QUESTION"));
        // A second raise finds no harder question and is refused with a toast.
        tryOut.findViewById(R.id.znztTishengLinear).performClick();
        assertEquals("已经到最大难度", Views.toast());
    }

    @Test
    public void homeworkGoesOnlyToTheStudentsPicked() {
        // The publish screen, launched alone with questions 1 and 2, difficulty 2, two questions
        // and the point name.
        HomeWorkManualFinishctivity publish = launch(HomeWorkManualFinishctivity.class, new Intent()
                .putExtra("QUESTION", "1,2").putExtra("HARD", "2").putExtra("SIZE", "2").putExtra("POINT", "认识秒"));
        ListView classes = publish.findViewById(R.id.scrollViewListView);
        runUntil(() -> Views.rowText(classes, 0).contains("三年级(2)班"));
        // The class row's person button starts the student choice for that class.
        classes.getAdapter().getView(0, null, classes).findViewById(R.id.highItemClassSetPersonTv).performClick();
        HomeWorkChoiceStudentActivity students = follow(HomeWorkChoiceStudentActivity.class);
        assertEquals("选择学生", navigationTitle(students));
        ListView list = students.findViewById(R.id.choiceStudentlistView);
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        // Rows 0 and 2 are picked out of six.
        Views.tapRow(list, 0);
        Views.tapRow(list, 2);
        students.findViewById(R.id.btnAgree).performClick();
        returnTo(publish, students);
        // The class row now shows two students picked.
        assertTrue(Views.rowText(classes, 0).contains("已选2人"));
        publish.findViewById(R.id.btnFinishCommit).performClick();
        runUntil(publish::isFinishing);

        HomeworkListActivity list2 = launch(HomeworkListActivity.class, new Intent());
        ListView rows = ((PullToRefreshListView) list2.findViewById(R.id.listHomeworkList)).getRefreshableView();
        Views.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
        // The homework goes to those two only, so it shows 2/2 unfinished instead of 6/6.
        assertTrue(Views.rowText(rows, 0).contains("2道题 难度2 未完成2/2人"));
    }

    @Test
    public void homeworkWithATimeLimitIsPublishedAsLimited() {
        HomeWorkManualFinishctivity publish = launch(HomeWorkManualFinishctivity.class, new Intent()
                .putExtra("QUESTION", "1,2").putExtra("HARD", "2").putExtra("SIZE", "2").putExtra("POINT", "认识秒"));
        ListView classes = publish.findViewById(R.id.scrollViewListView);
        runUntil(() -> Views.rowText(classes, 0).contains("三年级(2)班"));
        CheckBox limit = publish.findViewById(R.id.checkFinishNoLimitTime);
        // Clicking the limit box opens a dialog of durations; row 2 is 15 minutes, which the box
        // then shows.
        limit.performClick();
        Views.tapRow((ListView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialogListView), 2);
        assertEquals("15分钟", limit.getText().toString());
        publish.findViewById(R.id.btnFinishCommit).performClick();
        runUntil(publish::isFinishing);
        assertEquals("作业发布成功", Views.toast());

        HomeworkListActivity list = launch(HomeworkListActivity.class, new Intent());
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.listHomeworkList)).getRefreshableView();
        Views.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
        // The row ends with the time-limit marker after the usual details.
        assertTrue(Views.rowText(rows, 0).contains("今日作业：认识秒，各位同学请认真完成。|2道题 难度2 未完成6/6人|限时|"));
    }

    @Test
    public void stepsRefuseToGoOnWithNothingChosen() {
        HomeWorkIntelligentGroupQuestionActivity smart = launch(HomeWorkIntelligentGroupQuestionActivity.class, new Intent());
        // Next with no point checked is refused with a toast.
        smart.findViewById(R.id.nexrBtnHomeworkIntelligentGroupQt).performClick();
        assertEquals("您还没有选择知识点", Views.toast());

        HomeworkManualQuestionActivity questions = launch(HomeworkManualQuestionActivity.class,
                new Intent().putExtra("EXTRA_ID", 1).putExtra("EXTRA_NAME", "认识秒"));
        // Discards every screen started so far, so the assertNull below sees only what the Next
        // click might start.
        while (nextStarted() != null) {
            // the screens started so far
        }
        questions.findViewById(R.id.buttonHomeworkManualQuestionNext).performClick();
        assertEquals("请至少选择一道题", Views.toast());
        // Nothing was started: the refusal keeps the teacher on the question screen.
        assertNull(nextStarted());

        HomeWorkManualFinishctivity publish = launch(HomeWorkManualFinishctivity.class, new Intent()
                .putExtra("QUESTION", "1,2").putExtra("HARD", "2").putExtra("SIZE", "2").putExtra("POINT", "认识秒"));
        ((EditText) publish.findViewById(R.id.editFinishContent)).setText(" ");
        // Content of a single space counts as empty; the screen refuses it and stays open.
        publish.findViewById(R.id.btnFinishCommit).performClick();
        assertEquals("请填写作业内容", Views.toast());
        assertFalse(publish.isFinishing());
    }
}
