/*
 * Covers the settings' subject page: removing a subject, adding one while keeping another, and the
 * refusals for a closed subject and for an empty choice. It also covers the QR code card: saving
 * the card to external storage and opening the share popup. As in the profile tests, a child page
 * is launched from the intent the settings queued, and its result with code 6666 is fed back by
 * hand. A fresh login then checks what the server stored.
 */
package com.torreto.lexue.teacher.user;

import static com.torreto.lexue.teacher.AppDriver.*;
import static com.torreto.lexue.teacher.user.UserScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.user.UserQRCodeActivity;
import com.torreto.lexue.teacher.activity.user.UserSettingActivity;
import com.torreto.lexue.teacher.activity.user.UserSubjectActivity;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.system.Screens;
import com.torreto.lexue.teacher.tools.CustomDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** The settings' subject page (the subjects taught) and the teacher's own QR code card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubjectAndQRCodeTest {
    @Before
    public void setUp() {
        startServer();
        loginAsTeacher();
    }

    @After
    public void tearDown() {
        stopServer();
    }

    @Test
    public void teachMathOnly() {
        UserSettingActivity settings = launch(UserSettingActivity.class, new Intent());
        settings.findViewById(R.id.layoutUserSettingSubject).performClick();
        UserSubjectActivity subject = launch(UserSubjectActivity.class, shadowOf(settings).peekNextStartedActivity());
        // The tap on Chinese deselects it, so only math is left, as the later asserts show.
        subject.findViewById(R.id.chinese_ly).performClick();
        subject.findViewById(R.id.teacherCommit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogOk).performClick();
        runUntil(subject::isFinishing);
        assertEquals(6666, shadowOf(subject).getResultCode());
        // Pops the queued intent so that receiveResult matches the request the settings made.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivity(), 6666, shadowOf(subject).getResultIntent());
        assertEquals("数学", ((TextView) settings.findViewById(R.id.textUserSettingSubject)).getText().toString());

        loginAsTeacher();
        assertTrue(TeacherSession.getTeacher().isMath());
        assertFalse(TeacherSession.getTeacher().isChinese());
    }

    @Test
    public void anEnglishTeacherWhoAddsMathKeepsEnglish() {
        // Signs in as another teacher, whose account already has English, as the final assert
        // relies on.
        Screens.login("13800000003", TEACHER_PASSWORD);
        UserSubjectActivity subject = launch(UserSubjectActivity.class, new Intent());
        subject.findViewById(R.id.math_ly).performClick();
        subject.findViewById(R.id.teacherCommit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogOk).performClick();
        runUntil(subject::isFinishing);

        Screens.login("13800000003", TEACHER_PASSWORD);
        assertTrue(TeacherSession.getTeacher().isMath());
        // English stays even though it cannot be chosen on this page, as the next test shows.
        assertTrue(TeacherSession.getTeacher().isEnglish());
    }

    @Test
    public void englishIsClosedAndNoSubjectIsRefused() {
        UserSubjectActivity subject = launch(UserSubjectActivity.class, new Intent());
        // English is refused with a toast, not toggled.
        subject.findViewById(R.id.english_ly).performClick();
        toastShown("该学科暂未开放");
        // Tapping both math and Chinese deselects them, which leaves no subject.
        subject.findViewById(R.id.math_ly).performClick();
        subject.findViewById(R.id.chinese_ly).performClick();
        subject.findViewById(R.id.teacherCommit).performClick();
        toastShown("您还没有选择学科");
        // With no subject chosen, the commit stops at the toast and opens no confirm dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomDialog);
    }

    @Test
    public void saveAndShareTheOwnQRCode() {
        // The save needs mounted external storage to write the picture.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UserSettingActivity settings = launch(UserSettingActivity.class, new Intent());
        settings.findViewById(R.id.layoutUserSettingQRCode).performClick();
        UserQRCodeActivity card = follow(UserQRCodeActivity.class);
        card.findViewById(R.id.buttonUserQRCodeSave).performClick();
        runUntil(() -> Screens.toast() != null);
        String toast = Screens.toast();
        // The saved file's name holds the teacher's name and the number 20000001.
        assertTrue(toast, toast.startsWith("已保存到") && toast.endsWith("QRCode_王丽华_20000001.jpg"));
        // substring(4) drops the four-character prefix 已保存到, which leaves the file path. A nonzero
        // length shows that the picture was written.
        assertTrue(new File(toast.substring(4)).length() > 0);

        card.findViewById(R.id.layoutUserQRCodeShare).performClick();
        runUntil(() -> Screens.popup(R.id.textPopupShareTitle) != null);
    }
}
