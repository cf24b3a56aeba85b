/*
 * Drives the homework-viewing screens end to end under Robolectric. Each test logs in as a
 * teacher, launches or follows activities and taps views. It waits for asynchronous loads with
 * runUntil or Views.await, then asserts on the texts a person would see. Most tests enter through
 * openDetail and branch from the detail screen to the execution, average-time, key-point and
 * question screens. Views builds row texts and reads toasts, while the AppDriver statics launch
 * screens, follow started ones, draw and pass time. Some tests change server-side state by adding
 * an annotation or deleting homework, and each test gets its own startServer and stopServer pair.
 */
package com.torreto.lexue.teacher.homework;

import static com.torreto.lexue.teacher.AppDriver.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.homework.HomeWorkChoiceSubjectActivity;
import com.torreto.lexue.teacher.activity.homework.HomeworkAverageUseTimeActivity;
import com.torreto.lexue.teacher.activity.homework.HomeworkSingleItemActivity;
import com.torreto.lexue.teacher.activity.homework.HomeworkDetailActivity;
import com.torreto.lexue.teacher.activity.homework.HomeworkDetailPointActivity;
import com.torreto.lexue.teacher.activity.homework.HomeworkExecutionActivity;
import com.torreto.lexue.teacher.activity.homework.HomeworkListActivity;
import com.torreto.lexue.teacher.activity.homework.HomeworkRecentsActivity;
import com.torreto.lexue.teacher.activity.homework.HomeworkTaskListActivity;
import com.torreto.lexue.teacher.activity.student.StudentHomeworkDetailActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.ui.pullrefresh.PullToRefreshListView;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import static org.robolectric.Shadows.shadowOf;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.Button;
import com.torreto.lexue.teacher.activity.homework.HomeworkQuestionViewActivity;
import java.io.File;
import java.io.FileOutputStream;

/** Viewing published homework: the lists, the summary and its statistics screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkViewTest {
    /**
     * The server is started before loginAsTeacher, the order every test in this class relies on.
     */
    @Before
    public void setUp() {
        startServer();
        loginAsTeacher();
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, a failed one too, so each test ends with the server
        // stopped.
        stopServer();
    }

    /**
     * Launches the detail screen directly with EXTRA_TYPE 0 instead of going through a list. It
     * returns only once the name TextView holds text, which is the sign used throughout this file
     * that the detail data has arrived.
     */
    static HomeworkDetailActivity openDetail(int id) {
        HomeworkDetailActivity detail = launch(HomeworkDetailActivity.class,
                new Intent().putExtra("EXTRA_ID", id).putExtra("EXTRA_TYPE", 0));
        runUntil(() -> ((TextView) detail.findViewById(R.id.textHomeworkDetailName)).getText().length() > 0);
        return detail;
    }

    @Test
    public void publishedListOpensTheSummary() {
        // Walks the whole navigation path: the subject screen opened with the LOOK_HOMEWORK extra,
        // the math button, the homework list, then the content area of the first row.
        HomeWorkChoiceSubjectActivity subject = launch(HomeWorkChoiceSubjectActivity.class,
                new Intent().putExtra("LOOK_HOMEWORK", "LOOK_HOMEWORK"));
        subject.findViewById(R.id.mathImageBtn).performClick();
        HomeworkListActivity list = follow(HomeworkListActivity.class);
        // The list sits inside a pull-to-refresh wrapper, and the inner ListView returned here is
        // the one that holds the adapter.
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.listHomeworkList)).getRefreshableView();
        // Requires more than one row and the expected title in the first, so a null, empty or
        // half-loaded adapter keeps the wait going.
        runUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1
                && Views.rowText(rows, 0).contains("时分秒与加法练习"));
        // getView with a null convertView builds a fresh row bound to position 0. Clicking its
        // content layout fires that view's own listener, not the ListView's item click.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.layoutListItemHomeworkContent).performClick();
        HomeworkDetailActivity detail = follow(HomeworkDetailActivity.class);
        assertEquals("作业详情", navigationTitle(detail));
        // The name is awaited again because the detail screen that follow returns loads its data
        // asynchronously.
        runUntil(() -> ((TextView) detail.findViewById(R.id.textHomeworkDetailName)).getText().length() > 0);
        assertTrue(visibleTexts(detail).containsAll(java.util.List.of("时分秒与加法练习", "70", "4/6", "13分45秒")));
    }

    @Test
    public void homeworkToReviewAndRecentHomeworkAreListed() {
        // The counter on the navigation button must read exactly 1 before it is tapped.
        HomeworkListActivity list = launch(HomeworkListActivity.class, new Intent());
        runUntil(() -> "1".equals(((TextView) list.findViewById(R.id.textNavigationButtonCounter)).getText().toString()));
        list.findViewById(R.id.buttonNavigationButton).performClick();
        HomeworkTaskListActivity tasks = follow(HomeworkTaskListActivity.class);
        assertEquals("定期作业", navigationTitle(tasks));
        ListView rows = ((PullToRefreshListView) tasks.findViewById(R.id.listHomeworkList)).getRefreshableView();
        // Views.await is used instead of runUntil because it also advances the clock 50 ms before
        // each check, which a delayed refresh needs to start.
        Views.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1
                && Views.rowText(rows, 0).contains("时分秒与加法练习"));
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.layoutListItemHomeworkContent).performClick();
        // Only the started intent is checked: a task opened from this list asks for EXTRA_TYPE 1,
        // while openDetail passes 0. The screen itself is not followed.
        assertEquals(1, nextStarted().getIntExtra("EXTRA_TYPE", 0));

        // Launched directly, independent of the task list above.
        HomeworkRecentsActivity recents = launch(HomeworkRecentsActivity.class, new Intent());
        assertEquals("最近作业", navigationTitle(recents));
        ListView recent = ((PullToRefreshListView) recents.findViewById(R.id.listHomeworkRecents)).getRefreshableView();
        Views.await(() -> recent.getAdapter() != null && recent.getAdapter().getCount() > 1
                && Views.rowText(recent, 0).contains("时分秒与加法练习"));
    }

    @Test
    public void executionShowsWhoIsLeftAndRemindsTheirParents() {
        HomeworkDetailActivity detail = openDetail(1);
        detail.findViewById(R.id.executionLayout).performClick();
        HomeworkExecutionActivity execution = follow(HomeworkExecutionActivity.class);
        assertEquals("完成情况", navigationTitle(execution));
        // The list has one row per section, unfinished first and finished second, each with a grid
        // of students.
        ListView sections = execution.findViewById(R.id.executionListview);
        runUntil(() -> sections.getAdapter() != null);
        // rowText puts '|' after each visible text, so these strings list each header's texts in
        // order. The finished header carries one text fewer than the unfinished one.
        assertEquals("未完成(2)|提醒|", Views.rowText(sections, 0));
        assertEquals("已完成(4)|", Views.rowText(sections, 1));
        android.view.View unfinished = sections.getAdapter().getView(0, null, sections);
        unfinished.findViewById(R.id.reminderAssignment).performClick();
        // Views.toast runs pending work before reading, so the toast posted when the reminder
        // completes is seen.
        runUntil(() -> "催交成功".equals(Views.toast()));
        // the unfinished section drawn in a row that showed the finished one opens no student
        while (nextStarted() != null) {
            // the screens started so far
        }
        // The loop above drains every start recorded so far, so the assertNull below sees only
        // this tap. Position 0 is built into the view of row 1, as a scrolling list would reuse
        // it, and tapping the first tile of that grid must start no activity.
        Views.tapRow((GridView) sections.getAdapter().getView(0, sections.getAdapter().getView(1, null, sections), sections)
                .findViewById(R.id.homeworkDetailGridview), 0);
        assertNull(nextStarted());
        // A fresh row for the finished section. Its first tile opens that student's homework
        // detail.
        GridView finished = sections.getAdapter().getView(1, null, sections).findViewById(R.id.homeworkDetailGridview);
        Views.tapRow(finished, 0);
        StudentHomeworkDetailActivity student = follow(StudentHomeworkDetailActivity.class);
        assertEquals("学生作业", navigationTitle(student));
        runUntil(() -> visibleTexts(student).contains("第1个完成"));
        assertTrue(visibleTexts(student).contains("张小明"));
        // Climbs two parents from the people text view to collect the whole details block in one
        // string, labels and values alternating.
        assertEquals("日期|答题时间：01月06日|起止时间|18:00:00-18:05:00|准确率|100%|与班级平均|答题总用时比班级平均值快了08'45\"|",
                Views.texts((android.view.View) student.findViewById(R.id.detailsPeopleTextView).getParent().getParent()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePinnedSectionTitleLeavesTheRemindButtonInSight() {
        HomeworkDetailActivity detail = openDetail(1);
        detail.findViewById(R.id.executionLayout).performClick();
        HomeworkExecutionActivity execution = follow(HomeworkExecutionActivity.class);
        ListView sections = execution.findViewById(R.id.executionListview);
        // Waits until exactly two children are laid out, so getChildAt(0) is the drawn header of
        // the unfinished section.
        runUntil(() -> sections.getChildCount() == 2);
        assertEquals(android.view.View.VISIBLE, execution.findViewById(R.id.title_layout).getVisibility());
        // the button's own green and its white word are drawn where it stands
        int[] remind = pixelsOf(draw(execution), sections.getChildAt(0).findViewById(R.id.reminderAssignment));
        // The first pixel within the button's bounds must be its opaque green, so nothing pinned
        // is drawn over it. The second check looks for the near-white pixels of its label.
        assertEquals(0xFF2E8B57, remind[0]);
        assertTrue(java.util.Arrays.stream(remind).anyMatch(p -> Color.red(p) > 0xD0 && Color.green(p) > 0xD0 && Color.blue(p) > 0xD0));
    }

    @Test
    public void averageTimeShowsTheFastestAndSlowest() {
        HomeworkDetailActivity detail = openDetail(1);
        detail.findViewById(R.id.averageUseTimeLayout).performClick();
        HomeworkAverageUseTimeActivity time = follow(HomeworkAverageUseTimeActivity.class);
        assertEquals("平均用时", navigationTitle(time));
        ListView sections = time.findViewById(R.id.averageListview);
        runUntil(() -> sections.getAdapter() != null);
        // Both the fastest and the slowest entry must be visible, each with its time and student
        // name.
        assertTrue(visibleTexts(time).containsAll(java.util.List.of("最快完成：05分00秒(张小明)", "最慢完成：30分00秒(杨静)")));
    }

    @Test
    public void keyPointsListThePointsOfTheHomework() {
        HomeworkDetailActivity detail = openDetail(1);
        detail.findViewById(R.id.tabPointLayout).performClick();
        HomeworkDetailPointActivity points = follow(HomeworkDetailPointActivity.class);
        assertEquals("知识点分析", navigationTitle(points));
        ListView list = points.findViewById(R.id.listHomeworkDetailPoint);
        // Waits for at least one point row before reading the first.
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The row's texts are the number and the point name, each followed by '|'.
        assertEquals("1.|认识秒|", Views.rowText(list, 0));
    }

    /**
     * Reads the private popup field by reflection, anew at each call, so a popup the activity has
     * replaced since is the one returned.
     */
    private static android.widget.PopupWindow popup(HomeworkQuestionViewActivity question) throws Exception {
        java.lang.reflect.Field field = HomeworkQuestionViewActivity.class.getDeclaredField("annotationPopup");
        field.setAccessible(true);
        return (android.widget.PopupWindow) field.get(question);
    }

    @Test
    public void questionViewShowsItsStatisticsAndKeepsAPhotoExplanation() throws Exception {
        HomeworkDetailActivity detail = openDetail(1);
        GridView grid = detail.findViewById(R.id.homeworkDetailGridview);
        // Position 3 is the fourth tile. The question-5 URL and the later EXTRA_ID 5 launch refer
        // to the same question.
        grid.getAdapter().getView(3, null, grid).findViewById(R.id.gridAdapterLinear).performClick();
        HomeworkQuestionViewActivity question = follow(HomeworkQuestionViewActivity.class);
        assertEquals("题目详情", navigationTitle(question));
        ListView answers = question.findViewById(R.id.questionList);
        runUntil(() -> answers.getAdapter() != null && answers.getAdapter().getCount() > 0);
        // Exactly one statistics row: the students who gave the wrong option, then the count line.
        assertEquals(1, answers.getAdapter().getCount());
        assertEquals("刘小红 杨静 |错误选项B的有2人：|", Views.rowText(answers, 0));

        question.findViewById(R.id.webViewLayout).performClick();
        HomeworkSingleItemActivity page = follow(HomeworkSingleItemActivity.class);
        assertEquals("题目详情", navigationTitle(page));
        // Robolectric's WebView shadow records the last loaded URL without rendering the page.
        assertEquals("http://127.0.0.1:8090/files/question-5.html",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // The editor button shows the annotation popup from which the image choice button is
        // taken.
        question.findViewById(R.id.editorBtn).performClick();
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40 by 30 PNG is written, so the screen can decode the file returned to it.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        popup(question).getContentView().findViewById(R.id.choiceImageBtn).performClick();
        pass(300);
        // The album request started for a result is answered with RESULT_OK and the file's Uri,
        // the way a picker returns a choice.
        Intent album = shadowOf(question).getNextStartedActivityForResult().intent;
        shadowOf(question).receiveResult(album, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ListView explained = question.findViewById(R.id.listview);
        // The wait needs both the new row and a positive id on the first annotation, the check
        // this test uses that the explanation was saved.
        runUntil(() -> explained.getAdapter().getCount() == 1 && question.annotations.get(0).getId() > 0);
        // The popup is read anew after the photo result, and confirming it must close it.
        android.widget.PopupWindow popup = popup(question);
        ((Button) popup.getContentView().findViewById(R.id.popAgreeBtn)).performClick();
        runUntil(() -> !popup.isShowing());

        // A new instance with the same question and homework ids must list the explanation, so it
        // was kept beyond the first screen.
        HomeworkQuestionViewActivity again = launch(HomeworkQuestionViewActivity.class,
                new Intent().putExtra("EXTRA_ID", 5).putExtra("HOMEWORK_ID", 1));
        ListView kept = again.findViewById(R.id.listview);
        runUntil(() -> kept.getAdapter() != null && kept.getAdapter().getCount() == 1);
        // Tapping the picture area of the kept row must open the image viewer, which follow
        // expects.
        kept.getAdapter().getView(0, null, kept).findViewById(R.id.setBibPicLinear).performClick();
        follow(com.torreto.lexue.teacher.activity.common.ImageViewerActivity.class);
    }

    @Test
    public void tappingAVoiceNoteStartsItsAnimation() {
        // A one-element array lets the anonymous callback set a flag, because a captured local has
        // to stay effectively final.
        boolean[] added = new boolean[1];
        // Adds a voice note straight through DataService. Any API or transport error fails the
        // test from inside its callback.
        DataService.Homework.addAnnotation(1, 5, 2, "http://127.0.0.1:8090/files/note.amr", 3, new ApiResultCallback<ApiResult>() {
            public void onApiSuccess(ApiResult result) { added[0] = true; }
            public void onApiError(ApiResult result) { throw new AssertionError(result.getMessage()); }
            public void onError(int type, Exception e) { throw new AssertionError(e); }
        });
        runUntil(() -> added[0]);
        // The screen is launched only after the add succeeded, so its first load already includes
        // the note.
        HomeworkQuestionViewActivity question = launch(HomeworkQuestionViewActivity.class,
                new Intent().putExtra("EXTRA_ID", 5).putExtra("HOMEWORK_ID", 1));
        ListView notes = question.findViewById(R.id.listview);
        runUntil(() -> notes.getAdapter() != null && notes.getAdapter().getCount() == 1);
        android.view.View row = notes.getAdapter().getView(0, null, notes);
        row.findViewById(R.id.recorder_length).performClick();
        // After the tap, the animation view's background must be an AnimationDrawable.
        assertTrue(row.findViewById(R.id.id_recorder_anim).getBackground() instanceof android.graphics.drawable.AnimationDrawable);
    }

    @Test
    public void theOwnerDeletesAHomeworkAndItLeavesTheList() {
        HomeworkDetailActivity detail = openDetail(1);
        // Delete asks first, and the latest dialog is that confirmation.
        detail.findViewById(R.id.deleteBtn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialogOk).performClick();
        runUntil(detail::isFinishing);
        // The screen finishes with a result intent that carries the deleted id, 1.
        assertEquals(1, shadowOf(detail).getResultIntent().getIntExtra("EXTRA_ID", 0));
        // Launched again without EXTRA_TYPE. With the homework gone, the screen must finish itself
        // and show the not-found toast.
        HomeworkDetailActivity again = launch(HomeworkDetailActivity.class, new Intent().putExtra("EXTRA_ID", 1));
        runUntil(again::isFinishing);
        assertEquals("作业不存在或已删除", Views.toast());
    }
}
