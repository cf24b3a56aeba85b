/*
 * Checks the wrong-question book, the textbook choice screen and a point's wrong-question list
 * against the test server, logged in as the teacher. The history test drives a result round trip:
 * the history list finishes with result code 1001 and the chosen bookId, and that result is fed
 * back to the book screen, which must clear and then reload its chapters. The cover test draws
 * each row's image into a bitmap under NATIVE graphics and compares the centre pixels, so two
 * textbooks must not show the same cover.
 */
package com.torreto.lexue.teacher.analysis;

import static com.torreto.lexue.teacher.AppDriver.*;
import static com.torreto.lexue.teacher.chinese.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.analysis.AnalysisHistoryBookList;
import com.torreto.lexue.teacher.activity.analysis.AnalysisWrongQuestionActivity;
import com.torreto.lexue.teacher.activity.analysis.AnalysisWrongQuestionListActivity;
import com.torreto.lexue.teacher.activity.homework.HomeWorkTeachingMaterialManageActivity;
import com.torreto.lexue.teacher.activity.homework.HomeworkSingleItemActivity;
import com.torreto.lexue.teacher.ui.pullrefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The class's wrong-question book: chapters of the textbook, earlier textbooks, a point's wrong questions. */
@RunWith(RobolectricTestRunner.class)
public class WrongQuestionBookTest {
    @Before
    public void setUp() {
        startServer();
        loginAsTeacher();
        while (nextStarted() != null) {
        }
    }

    @After
    public void tearDown() {
        stopServer();
    }

    @Test
    public void anEarlierTextbookIsPickedFromTheHistory() {
        AnalysisWrongQuestionActivity book = launch(AnalysisWrongQuestionActivity.class, new Intent().putExtra("EXTRA_ID", 1));
        assertEquals("易错习题", navigationTitle(book));
        ExpandableListView chapters = (ExpandableListView) book.findViewById(R.id.expandListWorngQuestion);
        runUntil(() -> chapters.getExpandableListAdapter().getGroupCount() == 2);
        book.findViewById(R.id.wrongQuestionHistoryImageBtn).performClick();

        AnalysisHistoryBookList history = follow(AnalysisHistoryBookList.class);
        assertEquals("历史教材", navigationTitle(history));
        ListView books = (ListView) history.findViewById(R.id.listAnalysisHistoryBook);
        runUntil(() -> books.getCount() == 1);
        tap(books, 0);
        assertTrue(history.isFinishing());
        // The history screen finishes with result code 1001 and puts the chosen book, id 1 here,
        // in the bookId extra.
        assertEquals(1001, shadowOf(history).getResultCode());
        Intent picked = shadowOf(history).getResultIntent();
        assertEquals(1, picked.getIntExtra("bookId", 0));

        // receiveResult hands the picked intent back to the book screen as if the history screen
        // had returned it, with the same 1001 code.
        shadowOf(book).receiveResult(new Intent(book, AnalysisHistoryBookList.class), 1001, picked);
        // The chapters are cleared as soon as the result arrives and are refilled only when the
        // chosen book's data comes back, so the empty count must be checked before the wait.
        assertEquals(0, chapters.getExpandableListAdapter().getGroupCount());
        runUntil(() -> chapters.getExpandableListAdapter().getGroupCount() == 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachTextbookShowsItsOwnCover() {
        HomeWorkTeachingMaterialManageActivity choice = launch(HomeWorkTeachingMaterialManageActivity.class,
                new Intent().putExtra("CLASS_ID", 1).putExtra("CLASS_NOW_TEACHINT_MATERIAL", 1));
        ListView books = choice.findViewById(R.id.listTeachingMaterialManage);
        // Covers load asynchronously, so each check first advances 100 ms until both rows are laid
        // out and differ; the further second then confirms that a later load does not make them
        // equal again.
        runUntil(() -> {
            pass(100);
            return books.getChildCount() == 2 && cover(books, 0) != cover(books, 1);
        });
        pass(1000);
        assertNotEquals(cover(books, 0), cover(books, 1));
    }

    /** The colour at the middle of the row's cover as drawn. */
    private static int cover(ListView books, int row) {
        View image = books.getChildAt(row).findViewById(R.id.imageTeachMaterialManageAdapter);
        // The bitmap takes the view's laid-out size, so the row must already be measured;
        // Bitmap.createBitmap throws on a zero width or height.
        Bitmap drawn = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(drawn));
        return drawn.getPixel(image.getWidth() / 2, image.getHeight() / 2);
    }

    @Test
    public void aPointsWrongQuestionsOpenOneByOne() {
        Intent intent = new Intent().putExtra(AnalysisWrongQuestionListActivity.EXTRA_CLASS_ID, 1)
                .putExtra(AnalysisWrongQuestionListActivity.EXTRA_POINT_ID, 2);
        AnalysisWrongQuestionListActivity wrong = launch(AnalysisWrongQuestionListActivity.class, intent);
        assertEquals("错题列表", navigationTitle(wrong));
        // The list sits inside a pull-to-refresh wrapper whose adapter adds header views, so the
        // count is read from the wrapped adapter, where headers are excluded.
        ListView list = ((PullToRefreshListView) wrong.findViewById(R.id.listAnslysisWrongQuestion)).getRefreshableView();
        pass(1000);
        runUntil(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 2);
        tap(list, 0);
        Intent opened = nextStarted();
        assertEquals(HomeworkSingleItemActivity.class.getName(), opened.getComponent().getClassName());
        // Tapping the first of the 2 questions must open the single-item screen on that question's
        // own page URL.
        assertTrue(opened.getStringExtra("EXTRA_URL").endsWith("question-5.html"));
    }
}
