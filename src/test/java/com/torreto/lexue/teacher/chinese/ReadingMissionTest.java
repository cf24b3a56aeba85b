/*
 * Drives the teacher app's Chinese reading screens under Robolectric by launching activities,
 * clicking their views and following each activity a click starts. Screen content arrives
 * asynchronously, so tests poll with runUntil instead of asserting right away. The three static
 * helpers read the book grid, build one grid cell's title and open the rule tab. Each test runs
 * after startServer and loginAsTeacher and ends with stopServer.
 */
package com.torreto.lexue.teacher.chinese;

import static com.torreto.lexue.teacher.AppDriver.*;
import static org.junit.Assert.*;
import static com.torreto.lexue.teacher.chinese.Ui.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.chinese.BookDetailActivity;
import com.torreto.lexue.teacher.activity.chinese.ChnesePublishHomeWorkActivity;
import com.torreto.lexue.teacher.activity.chinese.ChineseTeacherLookMathActivity;
import com.torreto.lexue.teacher.activity.chinese.ChoiceBookActivity;
import com.torreto.lexue.teacher.activity.chinese.ChoiceHomeWorkTypeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Choosing a reading book and giving it to a class as a reading mission. */
@RunWith(RobolectricTestRunner.class)
public class ReadingMissionTest {
    @Before
    public void setUp() {
        // The server is started before logging in, and the login runs before every test, so no
        // test depends on another's session.
        startServer();
        loginAsTeacher();
    }

    @After
    public void tearDown() {
        stopServer();
    }

    /**
     * The grid is looked up again on each call, so polling lambdas always see the screen's current
     * adapter.
     */
    static GridView shelf(ChoiceBookActivity screen) {
        return (GridView) screen.findViewById(R.id.choiceBookGridview);
    }

    /**
     * Builds a fresh cell from the adapter with no recycled view, so a title can be read without
     * the grid being laid out on screen.
     */
    static String bookAt(GridView grid, int pos) {
        View cell = grid.getAdapter().getView(pos, null, grid);
        return ((TextView) cell.findViewById(R.id.bookNameTv)).getText().toString();
    }

    /** Opens the book detail's rule tab and returns the URL its page loaded. */
    static String ruleUrl(BookDetailActivity detail) {
        // The tab is clicked before waiting because the web view may not be found until the rule
        // tab has been shown.
        detail.findViewById(R.id.radioHomeworkDetailTabPoint).performClick();
        runUntil(() -> detail.findViewById(R.id.webView) != null);
        return shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void aBookIsChosenAndGivenToTheClassAsAMission() {
        ChoiceHomeWorkTypeActivity type = launch(ChoiceHomeWorkTypeActivity.class, new Intent());
        assertEquals("作业类型", navigationTitle(type));
        // Calls nextStarted until it yields null, discarding anything already queued, so the
        // follow after the click sees only the screen that click starts.
        while (nextStarted() != null) {
        }
        type.findViewById(R.id.imageBtn).performClick();
        ChoiceBookActivity books = follow(ChoiceBookActivity.class);
        assertEquals("选择图书", navigationTitle(books));
        // Only the first two of the three loaded books are checked, and tapping position 1 opens
        // the second.
        runUntil(() -> shelf(books).getCount() == 3);
        assertEquals("小猪唏哩呼噜", bookAt(shelf(books), 0));
        assertEquals("稻草人", bookAt(shelf(books), 1));
        tap(shelf(books), 1);

        BookDetailActivity detail = follow(BookDetailActivity.class);
        assertEquals("图书详情", navigationTitle(detail));
        // A visible recommend button is the sign that the book's details have loaded.
        runUntil(() -> detail.findViewById(R.id.recommendBtn).getVisibility() == View.VISIBLE);
        assertEquals("稻草人", ((TextView) detail.findViewById(R.id.bookNameTv)).getText().toString());
        assertEquals("叶圣陶", ((TextView) detail.findViewById(R.id.writerMessageTv)).getText().toString());
        String rule = ruleUrl(detail);
        // The URL is passed as the assertion message so that a failure shows which page was
        // actually loaded.
        assertTrue(rule, rule.endsWith("read-rule-2.html"));
        detail.findViewById(R.id.recommendBtn).performClick();

        ChnesePublishHomeWorkActivity publish = follow(ChnesePublishHomeWorkActivity.class);
        assertEquals("稻草人", ((TextView) publish.findViewById(R.id.textNavigationTitle)).getText().toString());
        ((EditText) publish.findViewById(R.id.messageEt)).setText("寒假读完稻草人");
        publish.findViewById(R.id.choiceTimeLayout).performClick();
        pickLaterDate();
        assertTrue(((TextView) publish.findViewById(R.id.executionMessageTv)).getText().toString().endsWith("日"));
        publish.findViewById(R.id.btnFinishCommit).performClick();
        // The publish screen finishes with result 777. Robolectric does not pass results back by
        // itself, so the test hands that code to the detail, the shelf and the type screen in turn
        // and expects all three to finish.
        runUntil(publish::isFinishing);
        assertEquals(777, shadowOf(publish).getResultCode());
        shadowOf(detail).receiveResult(new Intent(detail, ChnesePublishHomeWorkActivity.class), 777, null);
        shadowOf(books).receiveResult(new Intent(books, BookDetailActivity.class), 777, null);
        shadowOf(type).receiveResult(new Intent(type, ChoiceBookActivity.class), 777, null);
        assertTrue(detail.isFinishing() && books.isFinishing() && type.isFinishing());

        // The same shelf screen, opened with LOOK_HOMEWORK, lists missions instead of books, and
        // the newly published one comes first under the message typed on the publish screen.
        Intent missions = new Intent().putExtra(ChoiceBookActivity.HOMEWORK_KEY, "LOOK_HOMEWORK");
        ChoiceBookActivity list = launch(ChoiceBookActivity.class, missions);
        runUntil(() -> shelf(list).getCount() == 3);
        assertEquals("寒假读完稻草人", bookAt(shelf(list), 0));
        assertEquals("寒假阅读：小猪唏哩呼噜", bookAt(shelf(list), 1));
    }

    @Test
    public void theShelfFiltersByGradeAndKeyword() {
        ChoiceBookActivity books = launch(ChoiceBookActivity.class, new Intent());
        runUntil(() -> shelf(books).getCount() == 3);
        // Grade entry 1 empties the shelf and closes the class picker, while entry 0 brings all
        // three books back.
        books.findViewById(R.id.showClassLayout).performClick();
        tap((AdapterView<?>) books.findViewById(R.id.listView), 1);
        runUntil(() -> shelf(books).getCount() == 0);
        assertEquals(View.GONE, books.findViewById(R.id.classLayout).getVisibility());
        assertEquals("一年级", ((TextView) books.findViewById(R.id.gradeTv)).getText().toString());

        books.findViewById(R.id.showClassLayout).performClick();
        tap((AdapterView<?>) books.findViewById(R.id.listView), 0);
        runUntil(() -> shelf(books).getCount() == 3);
        EditText search = (EditText) books.findViewById(R.id.searchEdit);
        search.setText("叶圣陶");
        // The search runs on the keyboard's search action, not on the text change. The grid keeps
        // three cells, with the matching title first and the second title blank.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        runUntil(() -> shelf(books).getCount() == 3 && "稻草人".equals(bookAt(shelf(books), 0))
                && bookAt(shelf(books), 1).isEmpty());
    }

    @Test
    public void aBookTheClassAlreadyReadsIsNotRecommendedAgain() {
        // Book 1 is opened directly. Clicking recommend only shows a toast, and nextStarted stays
        // null, so no publish screen is started.
        BookDetailActivity detail = launch(BookDetailActivity.class, new Intent().putExtra("READING_ID", 1));
        runUntil(() -> detail.findViewById(R.id.recommendBtn).getVisibility() == View.VISIBLE);
        while (nextStarted() != null) {
        }
        detail.findViewById(R.id.recommendBtn).performClick();
        assertEquals("您已推荐过这本书", toast());
        assertNull(nextStarted());
    }

    @Test
    public void aBooksPagesAreShownAgainWhenTheScreenIsRebuilt() {
        // A controller is used so that the screen can be recreated. The rule tab is loaded and the
        // question tab selected before the rebuild.
        ActivityController<BookDetailActivity> screen = Robolectric.buildActivity(BookDetailActivity.class, new Intent().putExtra("READING_ID", 1)).setup();
        runUntil(() -> screen.get().findViewById(R.id.recommendBtn).getVisibility() == View.VISIBLE);
        ruleUrl(screen.get());
        screen.get().findViewById(R.id.radioHomeworkDetailTabQuestion).performClick();
        screen.recreate();
        BookDetailActivity detail = screen.get();
        runUntil(() -> detail.findViewById(R.id.recommendBtn).getVisibility() == View.VISIBLE);
        // After the rebuild the detail texts and the rule page for book 1 must be shown again
        // without any further clicks.
        assertEquals("一只快乐的小猪和朋友们的故事。", ((TextView) detail.findViewById(R.id.descriptionTv)).getText().toString());
        assertEquals("语言生动，适合三年级学生阅读。", ((TextView) detail.findViewById(R.id.messageTv)).getText().toString());
        String rule = ruleUrl(detail);
        assertTrue(rule, rule.endsWith("read-rule-1.html"));
    }

    @Test
    public void publishingAsksForClassMessageAndDeadlineInTurn() {
        ChoiceBookActivity books = launch(ChoiceBookActivity.class, new Intent());
        runUntil(() -> shelf(books).getCount() == 3);
        tap(shelf(books), 1);
        BookDetailActivity detail = follow(BookDetailActivity.class);
        runUntil(() -> detail.findViewById(R.id.recommendBtn).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.recommendBtn).performClick();
        ChnesePublishHomeWorkActivity publish = follow(ChnesePublishHomeWorkActivity.class);
        View commit = publish.findViewById(R.id.btnFinishCommit);

        // Each commit reports just one missing input, in this order: message, deadline, class. The
        // screen stays open throughout.
        commit.performClick();
        assertEquals("您还没有填写信息", toast());
        ((EditText) publish.findViewById(R.id.messageEt)).setText("读一读");
        commit.performClick();
        assertEquals("您还没有选择截止日期", toast());
        tap((AdapterView<?>) publish.findViewById(R.id.scrollViewListView), 0);
        commit.performClick();
        assertEquals("您还没有选择班级", toast());
        assertFalse(publish.isFinishing());
    }

    @Test
    public void aSharedHomeworksQuestionsArePagedThrough() {
        // Opens a shared homework with EXTRA_ID 1 and waits for its name and the counter 1/5. The
        // right-edge control moves the counter to 2/5.
        ChineseTeacherLookMathActivity look = launch(ChineseTeacherLookMathActivity.class, new Intent().putExtra("EXTRA_ID", 1));
        assertEquals("查看作业", navigationTitle(look));
        runUntil(() -> text(look, R.id.nameTv).equals("时分秒与加法练习"));
        runUntil(() -> text(look, R.id.numberTv).equals("1/5"));
        look.findViewById(R.id.imageHomeworkManualQuestionEdgeRight).performClick();
        runUntil(() -> text(look, R.id.numberTv).equals("2/5"));
    }
}
