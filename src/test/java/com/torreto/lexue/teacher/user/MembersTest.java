/*
 * Acts as the head teacher of class 100001 on its member screens: approving and refusing an
 * applicant, praising a student, handing the class to another teacher, and removing a member.
 * members() opens the member list for that class from the logged-in teacher's own classes,
 * member() opens one member's screen from that list, and title() and confirm() read and answer the
 * newest dialog. Results are checked by reopening a screen afterwards, since each action goes
 * through the server. Each test starts from a fresh server and login in setUp.
 */
package com.torreto.lexue.teacher.user;

import static com.torreto.lexue.teacher.AppDriver.*;
import static com.torreto.lexue.teacher.user.UserScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.user.UserMemberManageActivity;
import com.torreto.lexue.teacher.activity.user.UserMemberManageAddActivity;
import com.torreto.lexue.teacher.activity.user.UserMemberManageSecondActivity;
import com.torreto.lexue.teacher.activity.user.UserPersonDetailActivity;
import com.torreto.lexue.teacher.activity.user.UserVisitingCardPageActivity;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.ClassModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The head teacher manages class 100001: applicants, and acting on one member. */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {
    @Before
    public void setUp() {
        startServer();
        loginAsTeacher();
    }

    @After
    public void tearDown() {
        stopServer();
    }

    private static UserMemberManageActivity members() {
        ClassModel own = TeacherSession.getTeacher().getClasses().stream()
                .filter(c -> "100001".equals(c.getNumber())).findFirst().get();
        return launch(UserMemberManageActivity.class, new Intent().putExtra("CLASSMODEL", own));
    }

    private static ListView list(UserMemberManageActivity a) {
        return (ListView) a.findViewById(R.id.list_view);
    }

    /** Opens the member's screen from the list. */
    private static UserMemberManageSecondActivity member(String name) {
        clickRow(list(members()), name);
        return follow(UserMemberManageSecondActivity.class);
    }

    private static String title() {
        // Reads the title of the newest dialog, whichever screen opened it.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titileTv)).getText().toString();
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialogOk).performClick();
    }

    @Test
    public void approveAnApplicantWhoThenIsAMember() {
        UserMemberManageActivity manage = members();
        // Waits for the applicant header row and at least one member row; getCount includes the
        // header.
        runUntil(() -> list(manage).getHeaderViewsCount() == 1 && list(manage).getCount() > 1);
        // The header shows the number of waiting applicants.
        assertTrue(visibleTexts(manage).contains("1"));
        // Position 0 is the header row, which opens the applicant screen.
        list(manage).performItemClick(null, 0, 0);
        UserMemberManageAddActivity add = follow(UserMemberManageAddActivity.class);
        row((ListView) add.findViewById(R.id.addListView), "赵敏").findViewById(R.id.agreeBtn).performClick();
        // The only applicant was accepted, so the applicant list becomes empty.
        runUntil(() -> ((ListView) add.findViewById(R.id.addListView)).getCount() == 0);

        UserMemberManageActivity again = members();
        runUntil(() -> rowOf(list(again), "赵敏") >= 0);
        // With no one waiting the header is gone, and the accepted applicant is now a member row.
        assertEquals(0, list(again).getHeaderViewsCount());
    }

    @Test
    public void refuseAnApplicant() {
        // ID is the class id handed to the applicant screen.
        UserMemberManageAddActivity add = launch(UserMemberManageAddActivity.class, new Intent().putExtra("ID", 1));
        row((ListView) add.findViewById(R.id.addListView), "赵敏").findViewById(R.id.refuseBtn).performClick();
        confirm();
        // After the server accepts the refusal, a new dialog is shown whose title names the
        // refused applicant.
        runUntil(() -> ShadowDialog.getLatestDialog().isShowing() && ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.titileTv)).getText().toString().equals("已拒绝赵敏的申请"));

        UserMemberManageAddActivity again = launch(UserMemberManageAddActivity.class, new Intent().putExtra("ID", 1));
        // A fresh screen shows its empty message and no rows, so the refusal was stored.
        runUntil(() -> again.findViewById(R.id.textMessage).isShown());
        assertEquals(0, ((ListView) again.findViewById(R.id.addListView)).getCount());
    }

    @Test
    public void praiseAStudent() {
        UserMemberManageSecondActivity student = member("张小明");
        student.findViewById(R.id.praiseLinear).performClick();
        Dialog praise = ShadowDialog.getLatestDialog();
        praise.findViewById(R.id.btnPraiseCommit).performClick();
        // Empty praise content is refused with a dialog before anything is sent.
        assertEquals("表扬内容不能为空！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titileTv)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogOk).performClick();
        // the level shown checked is the level sent
        assertTrue(((RadioButton) praise.findViewById(R.id.radioPraiseLevelOne)).isChecked());
        ((EditText) praise.findViewById(R.id.editPraiseContent)).setText("值日认真");
        praise.findViewById(R.id.btnPraiseCommit).performClick();
        runUntil(() -> ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titileTv)).getText().toString().equals("表扬已发送！"));

        UserPersonDetailActivity detail = launch(UserPersonDetailActivity.class, new Intent().putExtra("userid", 10).putExtra("type", 2));
        runUntil(() -> visibleTexts(detail).contains("张小明"));
        // The detail screen's texts are passed as the failure message so a mismatch shows what was
        // on screen.
        assertTrue(visibleTexts(detail).toString(), visibleTexts(detail).contains("级别：11"));
    }

    @Test
    public void transferTheClassToAnotherTeacher() {
        UserMemberManageSecondActivity teacher = member("李强");
        teacher.findViewById(R.id.authorityLinear).performClick();
        // The confirm title names the chosen teacher.
        assertEquals("是否转移管理员权限给李强老师？", title());
        confirm();
        runUntil(teacher::isFinishing);
        // A transfer finishes the member screen with result 88.
        assertEquals(88, shadowOf(teacher).getResultCode());

        Intent card = new Intent().putExtra("CLASS_NUMBER", "100001").putExtra("TYPE", 0);
        UserVisitingCardPageActivity page = launch(UserVisitingCardPageActivity.class, card);
        // The class card now lists the other teacher as its head.
        runUntil(() -> ((TextView) page.findViewById(R.id.visitingCardTeacherTv)).getText().toString().equals("李强"));
    }

    @Test
    public void aParentIsCalledByNameOnce() {
        UserMemberManageSecondActivity parent = member("黄勇");
        parent.findViewById(R.id.removeClassLinear).performClick();
        // The title must match exactly, so the parent's name appearing twice would fail.
        assertEquals("是否将黄勇家长移出班级？", title());
    }

    @Test
    public void removeAMemberFromTheClass() {
        UserMemberManageSecondActivity student = member("刘小红");
        student.findViewById(R.id.removeClassLinear).performClick();
        confirm();
        runUntil(student::isFinishing);
        // A removal finishes the member screen with result 666.
        assertEquals(666, shadowOf(student).getResultCode());

        UserMemberManageActivity again = members();
        // Waits for another member's row first, so the absence check runs on a loaded list rather
        // than an empty one.
        runUntil(() -> rowOf(list(again), "张小明") >= 0);
        assertEquals(-1, rowOf(list(again), "刘小红"));
    }
}
