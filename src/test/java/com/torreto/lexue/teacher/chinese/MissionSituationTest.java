/*
 * Checks the reading-mission situation screen and the screens it leads to, against the test
 * server, logged in as the teacher. openMission reaches the situation screen the way a teacher
 * does, through the mission list in look-homework mode, and waits until the mission name is shown.
 * tapStage clicks one cell of the horizontal stage strip, and confirmDelete walks through the
 * menu, the delete entry and the dialog's OK. The tests then read student rows, stage grids and
 * wrong-question screens, and make the deadline and delete changes the mission owner can make.
 */
package com.torreto.lexue.teacher.chinese;

import static com.torreto.lexue.teacher.AppDriver.*;
import static com.torreto.lexue.teacher.chinese.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.chinese.ChineseHomeWorkExecutionActivity;
import com.torreto.lexue.teacher.activity.chinese.ChineseReadMissionWrongActivity;
import com.torreto.lexue.teacher.activity.chinese.ChineseStudentReadDetailActivity;
import com.torreto.lexue.teacher.activity.chinese.ChoiceBookActivity;
import com.torreto.lexue.teacher.activity.chinese.ReadingSituationActivity;
import com.torreto.lexue.teacher.tools.HorizontalListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** How the class does on a reading mission, and the mission owner's changes to it. */
@RunWith(RobolectricTestRunner.class)
public class MissionSituationTest {
    private static final String MISSION = "寒假阅读：小猪唏哩呼噜";

    @Before
    public void setUp() {
        startServer();
        loginAsTeacher();
    }

    @After
    public void tearDown() {
        stopServer();
    }

    /** The mission from the class's mission list, as the teacher taps it. */
    static ReadingSituationActivity openMission() {
        // With HOMEWORK_KEY set to LOOK_HOMEWORK, tapping the first of the 3 books on the shelf is
        // expected to open the situation screen, as follow below asserts.
        Intent intent = new Intent().putExtra(ChoiceBookActivity.HOMEWORK_KEY, "LOOK_HOMEWORK");
        ChoiceBookActivity list = launch(ChoiceBookActivity.class, intent);
        GridView shelf = (GridView) list.findViewById(R.id.choiceBookGridview);
        runUntil(() -> shelf.getCount() == 3);
        tap(shelf, 0);
        ReadingSituationActivity situation = follow(ReadingSituationActivity.class);
        assertEquals("闯关情况", navigationTitle(situation));
        // Callers read the student list and stage strip right after this returns, relying on this
        // wait for the header to show the mission name.
        runUntil(() -> text(situation, R.id.nameTv).equals(MISSION));
        return situation;
    }

    static void tapStage(Activity situation, int pos) {
        HorizontalListView strip = (HorizontalListView) situation.findViewById(R.id.horizon_listview);
        ((ViewGroup) strip.getChildAt(0)).getChildAt(pos).findViewById(R.id.allLayout).performClick();
    }

    static void confirmDelete(ReadingSituationActivity situation) {
        situation.findViewById(R.id.buttonNavigationButton).performClick();
        situation.findViewById(R.id.deleteHomeworkLayout).performClick();
        // The latest dialog is the confirmation the delete entry just showed; its OK button sends
        // the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogOk).performClick();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theStageNamesAndCountsReadAgainstTheirBubbles() {
        ReadingSituationActivity situation = openMission();
        // Two seconds let the bubbles load and lay out before the whole screen is drawn into one
        // bitmap.
        pass(2000);
        ViewGroup stages = (ViewGroup) ((ViewGroup) situation.findViewById(R.id.horizon_listview)).getChildAt(0);
        Bitmap screen = draw(situation);
        // 已通关 (1人) and the stage with the most pupils (2人, its count in the big bubble).
        assertEquals("已通关", ((TextView) stages.getChildAt(0).findViewById(R.id.nameTv)).getText().toString());
        // Each label and count must reach a contrast of at least 3 against its bubble, measured by
        // contrastOf on the drawn screen over that view's area.
        assertTrue(contrastOf(screen, stages.getChildAt(0).findViewById(R.id.nameLayout)) >= 3);
        assertTrue(contrastOf(screen, stages.getChildAt(0).findViewById(R.id.numberLayout)) >= 3);
        assertEquals("2人", ((TextView) stages.getChildAt(1).findViewById(R.id.bigNumberTv)).getText().toString());
        assertTrue(contrastOf(screen, stages.getChildAt(1).findViewById(R.id.bigNumberLayout)) >= 3);
    }

    @Test
    public void theSituationLeadsToAStudentsWrongQuestions() {
        ReadingSituationActivity situation = openMission();
        assertEquals("发布班级：三年级(2)班", text(situation, R.id.clasNameTv));
        assertEquals("发布日期：2025年01月10日", text(situation, R.id.dateTv));
        assertTrue(text(situation, R.id.deadlineTv).endsWith("天收作业"));
        AdapterView<?> students = (AdapterView<?>) situation.findViewById(R.id.notScoreListview);
        // The list is read without waiting because openMission already waited for the header; row
        // 1 is the student whose detail screen follows.
        assertEquals(6, students.getCount());
        tap(students, 1);

        ChineseStudentReadDetailActivity student = follow(ChineseStudentReadDetailActivity.class);
        assertEquals("阅读详情", navigationTitle(student));
        runUntil(() -> text(student, R.id.nameTv).equals("刘小红"));
        assertEquals("当前进度：第一关", text(student, R.id.scheduleTv));
        student.findViewById(R.id.inferenceLayout).performClick();

        ChineseReadMissionWrongActivity wrong = follow(ChineseReadMissionWrongActivity.class);
        // The counter reading 1/1 shows that the only wrong question of that ring has loaded.
        runUntil(() -> text(wrong, R.id.numberTv).equals("1/1"));
    }

    @Test
    public void eachRingOpensItsWrongQuestionsUnderItsOwnName() {
        ReadingSituationActivity situation = openMission();
        tap((AdapterView<?>) situation.findViewById(R.id.notScoreListview), 1);
        ChineseStudentReadDetailActivity student = follow(ChineseStudentReadDetailActivity.class);
        // Each of the four rings must open a wrong-question screen titled with that ring's label,
        // taken from the layout's second child, followed by a fixed suffix.
        for (int ring : new int[] {R.id.informationLayout, R.id.inferenceLayout, R.id.interpretationLayout, R.id.evaluationLayout}) {
            ViewGroup layout = (ViewGroup) student.findViewById(ring);
            layout.performClick();
            ChineseReadMissionWrongActivity wrong = follow(ChineseReadMissionWrongActivity.class);
            assertEquals(((TextView) layout.getChildAt(1)).getText() + "类错题", text(wrong, R.id.textNavigationTitle));
        }
    }

    @Test
    public void aStageShowsTheStudentsWhoReachedIt() {
        ReadingSituationActivity situation = openMission();
        tapStage(situation, 1);
        ChineseHomeWorkExecutionActivity stage = follow(ChineseHomeWorkExecutionActivity.class);
        assertEquals("闯关学生", navigationTitle(stage));
        // The header joins the stage name with its pupil count, e.g. stage 1 with 2 pupils; the
        // grid below must list the same 2.
        assertEquals("第1关(2人)", text(stage, R.id.finishNumberTv));
        GridView grid = (GridView) stage.findViewById(R.id.chineseExecutionGridview);
        runUntil(() -> grid.getCount() == 2);

        // The situation screen stays open underneath, so tapping stage 0 there opens a second
        // execution screen, this one for the cleared stage.
        tapStage(situation, 0);
        ChineseHomeWorkExecutionActivity cleared = follow(ChineseHomeWorkExecutionActivity.class);
        assertEquals("已通关(1人)", text(cleared, R.id.finishNumberTv));
        GridView clearedGrid = (GridView) cleared.findViewById(R.id.chineseExecutionGridview);
        runUntil(() -> clearedGrid.getCount() == 1);
        assertEquals("张小明", ((android.widget.TextView) clearedGrid.getAdapter().getView(0, null, clearedGrid)
                .findViewById(R.id.gridAdapterTv)).getText().toString());
    }

    @Test
    public void eachStudentRowShowsStarsAndTimeOfTheStagesDone() {
        ReadingSituationActivity situation = openMission();
        AdapterView<?> students = (AdapterView<?>) situation.findViewById(R.id.notScoreListview);
        // Each row is read as name, stars and time, e.g. 8 stars and 66'40" for the first row,
        // while a student with no stages done shows 0 and 0".
        String[] shown = {"张小明 8 66'40\"", "刘小红 2 26'40\"", "陈浩 0 0\""};
        for (int i = 0; i < shown.length; i++) {
            View row = students.getAdapter().getView(i, null, (ViewGroup) students);
            assertEquals(shown[i], ((android.widget.TextView) row.findViewById(R.id.nameTv)).getText() + " "
                    + ((android.widget.TextView) row.findViewById(R.id.fullScrollTv)).getText() + " "
                    + ((android.widget.TextView) row.findViewById(R.id.timeTv)).getText());
        }
    }

    @Test
    public void theDeleteConfirmationCountsTheStudentsWhoStarted() {
        ReadingSituationActivity situation = openMission();
        situation.findViewById(R.id.buttonNavigationButton).performClick();
        situation.findViewById(R.id.deleteHomeworkLayout).performClick();
        // The confirmation counts only students who have started, 2 here, not all 6 on the list.
        assertEquals("2名学生已开始闯关，确认删除？",
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titileTv)).getText().toString());
    }

    @Test
    public void theOwnerMovesTheDeadline() {
        ReadingSituationActivity situation = openMission();
        String before = text(situation, R.id.deadlineTv);
        situation.findViewById(R.id.buttonNavigationButton).performClick();
        // Opening the navigation menu must make the more layout visible before its change entry
        // can be tapped.
        assertEquals(View.VISIBLE, situation.findViewById(R.id.moreLayout).getVisibility());
        situation.findViewById(R.id.changeHomeworkLayout).performClick();
        // A later date is picked; the deadline text must change and still end in its days-left
        // wording.
        pickLaterDate();
        runUntil(() -> !text(situation, R.id.deadlineTv).equals(before));
        assertTrue(text(situation, R.id.deadlineTv).endsWith("天收作业"));
    }

    @Test
    public void theOwnerDeletesTheMission() {
        ReadingSituationActivity situation = openMission();
        situation.findViewById(R.id.buttonNavigationButton).performClick();
        situation.findViewById(R.id.deleteHomeworkLayout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.dialogOk).performClick();
        runUntil(situation::isFinishing);
        // A successful delete closes the screen with RESULT_OK, which tells the screen that opened
        // it that the mission is gone.
        assertEquals(Activity.RESULT_OK, shadowOf(situation).getResultCode());

        Intent intent = new Intent().putExtra(ChoiceBookActivity.HOMEWORK_KEY, "LOOK_HOMEWORK");
        ChoiceBookActivity list = launch(ChoiceBookActivity.class, intent);
        // With the mission gone, the list shows its empty hint; waiting on the hint ensures the
        // reload has finished before the shelf count of 0 is read.
        runUntil(() -> list.findViewById(R.id.textmessageHint).getVisibility() == View.VISIBLE);
        assertEquals(0, ((GridView) list.findViewById(R.id.choiceBookGridview)).getCount());
    }

    @Test
    public void deletingAMissionAlreadyGoneShowsTheServersMessage() {
        ReadingSituationActivity first = openMission();
        ReadingSituationActivity second = openMission();
        // One delete after the other: two sent at once reach the server in either order.
        confirmDelete(first);
        runUntil(first::isFinishing);
        confirmDelete(second);
        // The second screen still holds the deleted mission, so its delete must show the server's
        // not-found message as a toast, and that screen must stay open.
        runUntil(() -> "阅读任务不存在或已删除".equals(toast()));
        assertFalse(second.isFinishing());
    }
}
