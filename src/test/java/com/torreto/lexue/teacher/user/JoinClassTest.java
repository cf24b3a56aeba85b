/*
 * Walks a logged-in teacher through on-boarding: saving the teacher profile, finding a class by
 * city, district and school, by class number or by a QR code in a picture, asking to join, and
 * adding a school and creating a class in it. Each test clicks through the screens in the order
 * the app opens them, using follow to pick up the next one and clickRow to choose list rows by
 * their text. Server replies arrive later, so shown values are awaited with runUntil. Results are
 * checked on the server's side by logging in again or reopening a screen for the same class.
 */
package com.torreto.lexue.teacher.user;

import static com.torreto.lexue.teacher.AppDriver.*;
import static com.torreto.lexue.teacher.user.UserScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.common.CaptureQRCodeActivity;
import com.torreto.lexue.teacher.activity.maininterface.MainFragmentActivity;
import com.torreto.lexue.teacher.activity.user.*;
import com.torreto.lexue.teacher.application.TeacherSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Teacher on-boarding: the teacher profile, finding a class by school or number, joining, creating. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JoinClassTest {
    @Before
    public void setUp() {
        startServer();
        // Every test starts with the teacher logged in against a freshly started server.
        loginAsTeacher();
    }

    @After
    public void tearDown() {
        stopServer();
    }

    @Test
    public void teacherProfileIsSavedThenTheJoinChoiceOpens() {
        UserTeacherRegisterActivity profile = launch(UserTeacherRegisterActivity.class, new Intent());
        ((EditText) profile.findViewById(R.id.teacherNameEt)).setText("Tom");
        profile.findViewById(R.id.teacherCommit).performClick();
        // A Latin-letter name is refused; the name has to be Chinese characters.
        toastShown("您输入的格式不是中文");
        ((EditText) profile.findViewById(R.id.teacherNameEt)).setText("张明");
        profile.findViewById(R.id.radioButtonBoy).performClick();
        profile.findViewById(R.id.math_ly).performClick();
        profile.findViewById(R.id.teacherCommit).performClick();
        // Committing opens a confirm dialog whose OK button saves the profile.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialogOk).performClick();
        UserSelectMethodActivity method = follow(UserSelectMethodActivity.class);
        // The join-choice screen is told it was reached from registration.
        assertEquals("register", method.getIntent().getStringExtra("REGISTER_INTENT"));

        // Logs in again before reading TeacherSession, so the values checked are the ones the
        // login returns after the save.
        loginAsTeacher();
        assertEquals("张明", TeacherSession.getTeacher().getRealName());
        // Picking the boy radio button is stored as gender 1, and only the chosen subject is set.
        assertEquals(1, TeacherSession.getTeacher().getGender());
        assertTrue(TeacherSession.getTeacher().isMath());
        assertFalse(TeacherSession.getTeacher().isChinese());
    }

    @Test
    public void findAClassByCityDistrictAndSchool() {
        UserSelectMethodActivity method = launch(UserSelectMethodActivity.class, new Intent());
        method.findViewById(R.id.semClassLinear).performClick();
        UserChoiceCityActivity city = follow(UserChoiceCityActivity.class);
        // Each row click opens the next level: city, district, school, then the school's classes.
        clickRow((ListView) city.findViewById(R.id.country_lvcountry), "北京");
        UserChoiceAreaActivity area = follow(UserChoiceAreaActivity.class);
        clickRow((AdapterView<?>) area.findViewById(R.id.choiceAreaGridView), "海淀区");
        UserChoiceSchoolRegisterActivity school = follow(UserChoiceSchoolRegisterActivity.class);
        clickRow((ListView) school.findViewById(R.id.list_view), "海淀实验小学");
        UserBuiltClassActivity classes = follow(UserBuiltClassActivity.class);
        clickRow((ListView) classes.findViewById(R.id.newBuiltClassListview), "三年级(3)班");
        UserVisitingCardPageActivity card = follow(UserVisitingCardPageActivity.class);
        // The class number on the card fills in only after the server answers.
        runUntil(() -> ((TextView) card.findViewById(R.id.visitingCardIdTv)).getText().toString().equals("100002"));
        // The button offers to join, since the teacher is not a member of this class.
        assertEquals("加入班级", ((TextView) card.findViewById(R.id.joinClassBtn)).getText().toString());
    }

    @Test
    public void joinAClassByNumberThenWaitForApproval() {
        UserSelectMethodActivity method = launch(UserSelectMethodActivity.class, new Intent());
        method.findViewById(R.id.semTdclassLinear).performClick();
        UserVisitingCardPageActivity card = follow(UserVisitingCardPageActivity.class);
        ((EditText) card.findViewById(R.id.visitingCardSearchEditText)).setText("999999");
        card.findViewById(R.id.visitingCardSearchOkBtn).performClick();
        // An unknown number gives the class-not-found toast and leaves the card empty.
        toastShown("班级不存在");
        ((EditText) card.findViewById(R.id.visitingCardSearchEditText)).setText("100002");
        card.findViewById(R.id.visitingCardSearchOkBtn).performClick();
        // contains is used because the shown name can carry more text around the class name.
        runUntil(() -> ((TextView) card.findViewById(R.id.visitingCardClassNameTv)).getText().toString().contains("三年级(3)班"));
        card.findViewById(R.id.joinClassBtn).performClick();
        UserPenddingAuditActivity audit = follow(UserPenddingAuditActivity.class);

        // Reopening the card for the same class with TYPE 0 must show the pending state, proving
        // the application was stored.
        Intent again = new Intent().putExtra("CLASS_NUMBER", "100002").putExtra("TYPE", 0);
        UserVisitingCardPageActivity reopened = launch(UserVisitingCardPageActivity.class, again);
        runUntil(() -> ((TextView) reopened.findViewById(R.id.joinClassBtn)).getText().toString().equals("正在审核"));

        audit.findViewById(R.id.auditCommit).performClick();
        runUntil(audit::isFinishing);
        // Committing on the pending screen finishes it with result 100 and starts the main screen.
        assertEquals(100, shadowOf(audit).getResultCode());
        assertNotNull(AccountTest.nextStartedOf(MainFragmentActivity.class));
    }

    @Test
    public void addASchoolAndCreateAClassInIt() {
        Intent intent = new Intent().putExtra("AREA_ID", 2);
        UserChoiceSchoolRegisterActivity school = launch(UserChoiceSchoolRegisterActivity.class, intent);
        school.findViewById(R.id.addSchoolImage).performClick();
        // The add-school button opens a dialog that takes the new school's name.
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.dialogMessageEdit)).setText("朝阳第二小学");
        add.findViewById(R.id.dialogOk).performClick();
        UserNewClassActivity created = follow(UserNewClassActivity.class);
        // The new-class screen shows the school just added among its visible texts.
        assertTrue(visibleTexts(created).toString().contains("朝阳第二小学"));
        created.findViewById(R.id.newClassBtn).performClick();
        UserFoundClassActivity found = follow(UserFoundClassActivity.class);
        ((EditText) found.findViewById(R.id.editClassName)).setText("一年级(1)班");
        found.findViewById(R.id.buttonSaveName).performClick();
        // Saving is refused until an enrollment year is picked.
        toastShown("您还没有选择年份");
        found.findViewById(R.id.enrollmentYearLayout).performClick();
        // Each popup is accepted with its preselected value, first the year and then the class
        // number.
        popup().getContentView().findViewById(R.id.popAgreeBtn).performClick();
        found.findViewById(R.id.classNumberLayout).performClick();
        popup().getContentView().findViewById(R.id.popAgreeBtn).performClick();
        found.findViewById(R.id.buttonSaveName).performClick();
        UserTeacherRegisterErweimaActivity done = follow(UserTeacherRegisterErweimaActivity.class);
        String number = ((TextView) done.findViewById(R.id.teacherNumberTv)).getText().toString();
        // The created class gets the next number after the classes already present.
        assertEquals("100003", number);

        done.findViewById(R.id.teacherFinishBtn).performClick();
        runUntil(done::isFinishing);
        assertEquals(100, shadowOf(done).getResultCode());
        assertNotNull(AccountTest.nextStartedOf(MainFragmentActivity.class));
        // The new class number must appear among the teacher's classes in the session.
        assertTrue(TeacherSession.getTeacher().getClasses().stream().anyMatch(c -> number.equals(c.getNumber())));
    }

    @Test
    public void joinAClassByScanningItsQrCodeFromAPicture() throws Exception {
        // The QR picture is fetched from the test server and saved in the app's cache directory.
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (java.io.InputStream in = new java.net.URL("http://127.0.0.1:8090/files/qr-c-100002.png").openStream()) {
            java.nio.file.Files.copy(in, picture.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        UserSelectMethodActivity method = launch(UserSelectMethodActivity.class, new Intent());
        method.findViewById(R.id.semErweimalinear).performClick();
        CaptureQRCodeActivity capture = follow(CaptureQRCodeActivity.class);
        capture.findViewById(R.id.buttonQrcodeCaptureFile).performClick();
        // The file button starts a picker; receiveResult hands back the saved picture as if the
        // user had picked it.
        Intent pick = shadowOf(capture).getNextStartedActivity();
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Gives the decode of the picture time to finish before the card screen is looked for.
        pass(500);
        UserVisitingCardPageActivity card = follow(UserVisitingCardPageActivity.class);
        // The number decoded from the picture reaches the card as the CLASS_NUMBER extra.
        assertEquals("100002", card.getIntent().getStringExtra("CLASS_NUMBER"));
        runUntil(() -> ((TextView) card.findViewById(R.id.visitingCardIdTv)).getText().toString().equals("100002"));
        card.findViewById(R.id.joinClassBtn).performClick();
        follow(UserPenddingAuditActivity.class);
        // The capture screen closes itself once it has handed the number on.
        assertTrue(capture.isFinishing());
    }
}
