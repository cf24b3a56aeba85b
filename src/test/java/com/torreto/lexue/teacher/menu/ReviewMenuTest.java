/*
 * Tests the hub's grid menu and the homework review chain it leads into, against the local server
 * restarted around each test. The review goes from menu to homework list, to student choice, to
 * the comment screen. The comment screen's result code is then handed back by hand through each
 * screen so the whole chain closes. Further tests check the guard toasts for no student chosen, no
 * comment written and no joined class, and the menu's share entry.
 */
package com.torreto.lexue.teacher.menu;

import static com.torreto.lexue.teacher.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.torreto.lexue.teacher.AppDriver;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.circle.CirclePostCreateActivity;
import com.torreto.lexue.teacher.activity.menu.CommentPublishActivity;
import com.torreto.lexue.teacher.activity.menu.MenuActivity;
import com.torreto.lexue.teacher.activity.menu.TeacherCommentChoiceStudentActivity;
import com.torreto.lexue.teacher.activity.menu.TeacherCommentHomeWorkListActivity;
import com.torreto.lexue.teacher.system.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The grid menu of the hub's "+" and the homework review chain it opens. */
@RunWith(RobolectricTestRunner.class)
public class ReviewMenuTest {
    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        stopServer();
    }

    private static MenuActivity menu() {
        // Launches the menu with an explicit component in a fresh intent each time, so tests can
        // open it twice.
        return launch(MenuActivity.class, new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class));
    }

    private static GridView grid(Activity screen, int id) {
        return (GridView) screen.findViewById(id);
    }

    private static TeacherCommentChoiceStudentActivity students(Intent intent) {
        TeacherCommentChoiceStudentActivity screen = launch(TeacherCommentChoiceStudentActivity.class, intent);
        // Waits until the student grid has at least one entry, as the students load from the
        // server.
        runUntil(() -> grid(screen, R.id.gridChoiceStudent).getAdapter().getCount() > 0);
        return screen;
    }

    @Test
    public void teacherReviewsAStudentsHomeworkThroughTheMenu() {
        Screens.login(TEACHER_PHONE, TEACHER_PASSWORD);
        MenuActivity menu = menu();
        // Grid position 3 is the homework review entry; position 4, used below, is share.
        grid(menu, R.id.gridMenu).performItemClick(null, 3, 3);
        TeacherCommentHomeWorkListActivity list = follow(TeacherCommentHomeWorkListActivity.class);
        // Each poll passes 100 ms until a homework row has been inflated into the list.
        runUntil(() -> {
            pass(100);
            return list.findViewById(R.id.layoutListItemHomeworkContent) != null;
        });
        list.findViewById(R.id.layoutListItemHomeworkContent).performClick();

        // Only the last started intent is kept; it is the one that opens student choice.
        Intent toStudents = null;
        for (Intent i; (i = nextStarted()) != null; ) {
            toStudents = i;
        }
        TeacherCommentChoiceStudentActivity choice = students(toStudents);
        // Three students await review before the comment; afterwards only two remain, so the
        // reviewed student drops out.
        assertEquals(3, grid(choice, R.id.gridChoiceStudent).getAdapter().getCount());
        grid(choice, R.id.gridChoiceStudent).performItemClick(null, 0, 0);
        choice.findViewById(R.id.btnNextChoiceStudent).performClick();
        CommentPublishActivity publish = follow(CommentPublishActivity.class);
        // The praise shortcut fills in a fixed comment naming the chosen student.
        publish.findViewById(R.id.linearCommentPublishPrasie).performClick();
        assertEquals("刘小红作业完成很好，全部正确给予表扬。",
                ((EditText) publish.findViewById(R.id.editCommentPublishContent)).getText().toString());
        publish.findViewById(R.id.btnCommentPublishCommit).performClick();
        runUntil(publish::isFinishing);
        // Code 76 is passed up by hand; each screen finishes on receiving it, and the menu ends
        // with 76 too.
        assertEquals(76, shadowOf(publish).getResultCode());

        shadowOf(choice).receiveResult(publish.getIntent(), 76, null);
        assertTrue(choice.isFinishing());
        shadowOf(list).receiveResult(choice.getIntent(), shadowOf(choice).getResultCode(), null);
        assertTrue(list.isFinishing());
        shadowOf(menu).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), null);
        assertTrue(menu.isFinishing());
        assertEquals(76, shadowOf(menu).getResultCode());

        assertEquals(2, grid(students(toStudents), R.id.gridChoiceStudent).getAdapter().getCount());
    }

    @Test
    public void reviewNeedsAStudentAndAComment() {
        Screens.login(TEACHER_PHONE, TEACHER_PASSWORD);
        // Student choice is opened directly for homework 1, with no menu behind it.
        Intent intent = new Intent().putExtra("homeworkId", 1);
        TeacherCommentChoiceStudentActivity choice = students(intent);
        choice.findViewById(R.id.btnNextChoiceStudent).performClick();
        // With nothing chosen, Next shows a toast and starts no screen.
        assertEquals("没有选择学生！", Screens.toast());
        assertNull(nextStarted());

        // The check control selects all three students, as the next screen's hint names each of
        // them.
        choice.findViewById(R.id.checkChoiceStudent).performClick();
        choice.findViewById(R.id.btnNextChoiceStudent).performClick();
        CommentPublishActivity publish = follow(CommentPublishActivity.class);
        assertEquals("请选择对刘小红,陈浩,杨静的作业点评",
                ((EditText) publish.findViewById(R.id.editCommentPublishContent)).getHint().toString());
        // An empty comment is refused with a toast and the screen stays open.
        publish.findViewById(R.id.btnCommentPublishCommit).performClick();
        assertEquals("请填写学生作业完成评价！", Screens.toast());
        assertFalse(publish.isFinishing());
    }

    @Test
    public void menuSharesToTheCircleAndCloses() {
        Screens.login(TEACHER_PHONE, TEACHER_PASSWORD);
        MenuActivity menu = menu();
        grid(menu, R.id.gridMenu).performItemClick(null, 4, 4);
        // Sharing closes the menu at once and opens the circle-post screen.
        assertTrue(menu.isFinishing());
        follow(CirclePostCreateActivity.class);

        MenuActivity again = menu();
        // The finish button on a second menu must also close it.
        again.findViewById(R.id.btnMenuFinish).performClick();
        runUntil(again::isFinishing);
    }

    @Test
    public void menuNeedsAJoinedClass() {
        // This teacher's class is still pending, so review is refused with a toast, nothing is
        // started and the menu stays open.
        Screens.login("13800000003", TEACHER_PASSWORD);
        MenuActivity menu = menu();
        grid(menu, R.id.gridMenu).performItemClick(null, 3, 3);
        assertEquals("您还没有加入任何班级", Screens.toast());
        assertNull(nextStarted());
        assertFalse(menu.isFinishing());
    }
}
