/*
 * Tests class management from the Me tab against the local server, which is restarted around every
 * test. Screens are launched directly or followed from a tap. Results between them are delivered
 * by hand: one screen's result code and intent are fed into its parent with receiveResult,
 * mirroring the app's back stack. Edits are then checked on a freshly opened class manager, which
 * reads the logged-in teacher's session class list.
 */
package com.torreto.lexue.teacher.me;

import static com.torreto.lexue.teacher.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.torreto.lexue.teacher.AppDriver;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.me.ClassManageActivity;
import com.torreto.lexue.teacher.activity.me.ClassMangerAddAndCancleActivity;
import com.torreto.lexue.teacher.activity.me.ClassNameChangeActivity;
import com.torreto.lexue.teacher.activity.me.ClassQRCodeActivity;
import com.torreto.lexue.teacher.activity.me.ClassSettingClassNumberActivity;
import com.torreto.lexue.teacher.activity.me.ClassSettingJoinYearActivity;
import com.torreto.lexue.teacher.activity.me.MeClassSetActivity;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.system.Screens;
import com.torreto.lexue.teacher.tools.wheelview.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Class management from the Me tab: the class lists, one class, its settings, its QR card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClassManageTest {
    /**
     * A second teacher who is not head teacher of class 1, as the edit-refused and quit tests
     * below show.
     */
    private static final String HEAD_TEACHER_OF_2 = "13800000002";

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        stopServer();
    }

    /**
     * Finds a class by id in the logged-in teacher's session list, walking it untyped and casting
     * each entry. A missing id throws AssertionError, so the test fails instead of passing null
     * into an intent.
     */
    private static ClassModel sessionClass(int id) {
        for (Object c : TeacherSession.getTeacher().getClasses()) {
            if (((ClassModel) c).getId() == id) {
                return (ClassModel) c;
            }
        }
        throw new AssertionError("no class " + id);
    }

    /** The class manager as the Me tab opens it. */
    private static ClassMangerAddAndCancleActivity classManager() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassMangerAddAndCancleActivity.class);
        // The session list is copied into an ArrayList because the extra must be Serializable.
        intent.putExtra("CLASSMODEL_LIST", (Serializable) new ArrayList<Object>(TeacherSession.getTeacher().getClasses()));
        ClassMangerAddAndCancleActivity screen = launch(ClassMangerAddAndCancleActivity.class, intent);
        // Waits until the joined grid holds more than one entry. Both teachers used here have two
        // joined classes, so this means the adapter has finished filling.
        runUntil(() -> joined(screen).getAdapter().getCount() > 1);
        return screen;
    }

    private static GridView joined(Activity screen) {
        return (GridView) screen.findViewById(R.id.classMangerAddClassGridview);
    }

    private static GridView quit(Activity screen) {
        return (GridView) screen.findViewById(R.id.classMangerCancleClassGridview);
    }

    private static MeClassSetActivity classSettings(int classId) {
        // Opens class settings directly with the session's copy of the class, skipping the manager
        // and class screens.
        return launch(MeClassSetActivity.class, new Intent().putExtra("CLASSMODEL", sessionClass(classId)));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Presses OK on the latest dialog; each save flow here asks for confirmation before it acts.
     */
    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogOk).performClick();
    }

    @Test
    public void classManagerOpensAClassAndItsSettings() {
        loginAsTeacher();
        ClassMangerAddAndCancleActivity manager = classManager();
        assertEquals(2, joined(manager).getAdapter().getCount());
        assertEquals("三年级(2)班", ((ClassModel) joined(manager).getAdapter().getItem(0)).getName());
        // Item 0 is the class whose settings show id 100001, the class looked up as id 1 in other
        // tests.
        joined(manager).performItemClick(null, 0, 0);
        ClassManageActivity manage = follow(ClassManageActivity.class);
        assertEquals("三年级(2)班", text(manage, R.id.classNameTv));
        assertEquals("班级号：100001", text(manage, R.id.classIDTv));

        manage.findViewById(R.id.linearMeClassManageSet).performClick();
        MeClassSetActivity set = follow(MeClassSetActivity.class);
        assertEquals("100001", text(set, R.id.classSetClassIDTv));
        assertEquals("海淀实验小学", text(set, R.id.classSetSchoolNameTv));
        assertEquals("北京  海淀区", text(set, R.id.classSetRegionTv));
        assertEquals("2022级", text(set, R.id.classSetClassYearTv));
        assertEquals("02班", text(set, R.id.classSetClassNumberTv));
    }

    @Test
    public void headTeacherRenamesTheClass() {
        loginAsTeacher();
        MeClassSetActivity set = classSettings(1);
        set.findViewById(R.id.classSettingClassNameLayout).performClick();
        ClassNameChangeActivity rename = follow(ClassNameChangeActivity.class);
        assertEquals("三年级(2)班", text(rename, R.id.editClassName));
        ((TextView) rename.findViewById(R.id.editClassName)).setText("二班");
        rename.findViewById(R.id.buttonSaveName).performClick();
        confirmDialog();
        runUntil(rename::isFinishing);
        // The rename screen returns 6666 on success. Robolectric does not route results between
        // activities, so the test hands the result to the settings screen itself.
        assertEquals(6666, shadowOf(rename).getResultCode());
        shadowOf(set).receiveResult(rename.getIntent(), 6666, shadowOf(rename).getResultIntent());
        assertEquals("二班", text(set, R.id.classSetClassNameTv));

        // Back makes settings return 333 with the new name as CLASS_NAME. Reopening the manager
        // then shows that the rename also reached the session list.
        set.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(333, shadowOf(set).getResultCode());
        assertEquals("二班", shadowOf(set).getResultIntent().getStringExtra("CLASS_NAME"));
        assertEquals("二班", ((ClassModel) joined(classManager()).getAdapter().getItem(0)).getName());
    }

    @Test
    public void headTeacherStaysHeadTeacherAfterEditingTheSettings() {
        loginAsTeacher();
        joined(classManager()).performItemClick(null, 0, 0);
        ClassManageActivity manage = follow(ClassManageActivity.class);
        manage.findViewById(R.id.linearMeClassManageSet).performClick();
        MeClassSetActivity set = follow(MeClassSetActivity.class);
        set.findViewById(R.id.classSettingClassNameLayout).performClick();
        ClassNameChangeActivity rename = follow(ClassNameChangeActivity.class);
        ((TextView) rename.findViewById(R.id.editClassName)).setText("二班");
        rename.findViewById(R.id.buttonSaveName).performClick();
        confirmDialog();
        runUntil(rename::isFinishing);
        shadowOf(set).receiveResult(rename.getIntent(), 6666, shadowOf(rename).getResultIntent());
        set.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Forwards whatever code and intent settings returned, so the class screen updates its
        // title the same way the app would.
        shadowOf(manage).receiveResult(set.getIntent(), shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        assertEquals("二班", text(manage, R.id.classNameTv));

        manage.findViewById(R.id.linearMeClassManageSet).performClick();
        MeClassSetActivity again = follow(MeClassSetActivity.class);
        // A newly opened settings screen must still show the year arrow. The test name ties this
        // to the teacher staying head teacher after the result round-trip.
        assertTrue(again.findViewById(R.id.classSetClassYearImage).isShown());
    }

    @Test
    public void entryYearIsSetOnlyOnce() {
        loginAsTeacher();
        MeClassSetActivity set = classSettings(1);
        set.findViewById(R.id.classSettingClassYearLayout).performClick();
        ClassSettingJoinYearActivity year = follow(ClassSettingJoinYearActivity.class);
        WheelView wheel = (WheelView) year.findViewById(R.id.day);
        // Turns the year wheel by an offset of 13; the label checked after saving is the one that
        // offset reaches.
        Screens.spin(wheel, 2023 - 2010, wheel::getCurrentItem);
        year.findViewById(R.id.buttonClassJoinYearSave).performClick();
        confirmDialog();
        runUntil(year::isFinishing);
        shadowOf(set).receiveResult(year.getIntent(), shadowOf(year).getResultCode(), shadowOf(year).getResultIntent());
        assertEquals("2023级", text(set, R.id.classSetClassYearTv));
        // After one save, the year arrow hides on the settings screen.
        assertFalse(set.findViewById(R.id.classSetClassYearImage).isShown());

        // Relaunching with the same intent and saving again must be refused with a toast, and the
        // screen stays open. A freshly loaded settings screen must still show the first saved
        // year.
        ClassSettingJoinYearActivity again = launch(ClassSettingJoinYearActivity.class, year.getIntent());
        again.findViewById(R.id.buttonClassJoinYearSave).performClick();
        confirmDialog();
        runUntil(() -> "入学年份只能修改一次".equals(Screens.toast()));
        assertFalse(again.isFinishing());
        assertEquals("2023级", text(classSettings(1), R.id.classSetClassYearTv));
    }

    @Test
    public void headTeacherSetsTheClassNumber() {
        loginAsTeacher();
        MeClassSetActivity set = classSettings(1);
        set.findViewById(R.id.classSettingClassNumberLayout).performClick();
        ClassSettingClassNumberActivity number = follow(ClassSettingClassNumberActivity.class);
        WheelView wheel = (WheelView) number.findViewById(R.id.day);
        // Moving the number wheel to item 4 gives the label 05 and index 5: the number is the item
        // plus one, padded to two digits.
        Screens.spin(wheel, 4, wheel::getCurrentItem);
        number.findViewById(R.id.buttonClassNumberSave).performClick();
        confirmDialog();
        runUntil(number::isFinishing);
        shadowOf(set).receiveResult(number.getIntent(), shadowOf(number).getResultCode(), shadowOf(number).getResultIntent());
        assertEquals("05班", text(set, R.id.classSetClassNumberTv));
        assertEquals(5, ((ClassModel) joined(classManager()).getAdapter().getItem(0)).getIndex());
    }

    @Test
    public void onlyTheHeadTeacherEditsClassInfo() {
        // Logs in as the teacher who is not head teacher of class 1.
        Screens.login(HEAD_TEACHER_OF_2, TEACHER_PASSWORD);
        MeClassSetActivity set = classSettings(1);
        // For this teacher the edit arrow beside the name is hidden, and tapping the row gives
        // only a toast.
        assertFalse(set.findViewById(R.id.classSetClassNameImage).isShown());
        set.findViewById(R.id.classSettingClassNameLayout).performClick();
        assertEquals("班级信息只能班主任才能修改", Screens.toast());
        // A null next-started intent means the tap opened no rename screen.
        assertNull(nextStarted());
    }

    @Test
    public void teacherQuitsAClassAndFindsItAmongTheLeftOnes() {
        Screens.login(HEAD_TEACHER_OF_2, TEACHER_PASSWORD);
        ClassMangerAddAndCancleActivity manager = classManager();
        assertEquals(0, quit(manager).getAdapter().getCount());
        // Picks whichever position holds class 1, because the order of this teacher's joined list
        // is not assumed.
        int position = ((ClassModel) joined(manager).getAdapter().getItem(0)).getId() == 1 ? 0 : 1;
        joined(manager).performItemClick(null, position, 0);
        ClassManageActivity manage = follow(ClassManageActivity.class);
        manage.findViewById(R.id.linearMeClassManageSet).performClick();
        MeClassSetActivity set = follow(MeClassSetActivity.class);
        set.findViewById(R.id.classSetExitBtn).performClick();
        runUntil(set::isFinishing);
        assertEquals(6666, shadowOf(set).getResultCode());
        // Quitting returns 6666 with the id of the quit class as CLASS_ID. The class screen
        // finishes itself when it receives that code.
        assertEquals(1, shadowOf(set).getResultIntent().getIntExtra("CLASS_ID", -1));
        shadowOf(manage).receiveResult(set.getIntent(), 6666, shadowOf(set).getResultIntent());
        assertTrue(manage.isFinishing());
        shadowOf(manager).receiveResult(manage.getIntent(), shadowOf(manage).getResultCode(), shadowOf(manage).getResultIntent());
        // Right after the result, the open manager's joined grid still counts two. The quit class
        // is looked for on a freshly opened manager below.
        assertEquals(2, joined(manager).getAdapter().getCount());
        manager.findViewById(R.id.buttonNavigationReturn).performClick();
        assertEquals(333, shadowOf(manager).getResultCode());

        ClassMangerAddAndCancleActivity reopened = classManager();
        // The reopened manager loads its quit list separately, so the test waits until that list
        // holds exactly one class.
        runUntil(() -> quit(reopened).getAdapter().getCount() == 1);
        assertEquals(1, ((ClassModel) quit(reopened).getAdapter().getItem(0)).getId());
    }

    @Test
    public void headTeacherCannotQuitTheirClass() {
        loginAsTeacher();
        MeClassSetActivity set = classSettings(1);
        set.findViewById(R.id.classSetExitBtn).performClick();
        runUntil(() -> "班主任请先转让班级再退出".equals(Screens.toast()));
        assertFalse(set.isFinishing());
    }

    @Test
    public void classAvatarIsPickedFromTheAlbumAndUploaded() throws Exception {
        loginAsTeacher();
        MeClassSetActivity set = classSettings(1);
        set.findViewById(R.id.classSetHeadLinear).performClick();
        // The avatar choices appear in a popup window rather than a dialog, so the test polls
        // until that text can be found.
        runUntil(() -> Screens.popupText("从相册选择") != null);
        Screens.popupText("从相册选择").performClick();
        pass(300);
        // The album picker intent is taken so the picked image can be sent back as its result.
        Intent album = shadowOf(set).getNextStartedActivityForResult().intent;

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "class.png");
        // A small solid-blue PNG written to the app cache is what the album returns, as a file
        // URI.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(set).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        set.findViewById(R.id.buttonNavigationReturn).performClick();
        // Return is tapped again on every poll until the screen reports 333. This way the test
        // does not depend on when the upload completes.
        runUntil(() -> {
            set.findViewById(R.id.buttonNavigationReturn).performClick();
            return shadowOf(set).getResultCode() == 333;
        });
        String avatar = shadowOf(set).getResultIntent().getStringExtra("CHANGE_PICTURE");
        // The new avatar must be a URL on the local test server's file path. The reopened manager
        // must show the same URL for the class.
        assertTrue(avatar, avatar.startsWith("http://127.0.0.1:8090/files/"));
        assertEquals(avatar, ((ClassModel) joined(classManager()).getAdapter().getItem(0)).getAvatar());
    }

    @Test
    public void qrCardIsSavedAndShared() {
        loginAsTeacher();
        // Marks external storage as mounted so the card can be saved there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ClassQRCodeActivity card = launch(ClassQRCodeActivity.class, new Intent().putExtra("EXTRA_MODEL", sessionClass(1)));
        card.findViewById(R.id.buttonClassQRCodeSave).performClick();
        runUntil(() -> Screens.toast() != null && Screens.toast().startsWith("已保存到"));
        // The text after the toast prefix is the saved file's path. The file name is built from
        // the class name and id, and the file must not be empty.
        String path = Screens.toast().substring("已保存到".length());
        assertTrue(path, path.endsWith("QRCode_三年级(2)班_100001.jpg"));
        assertTrue(new File(path).length() > 0);

        card.findViewById(R.id.layoutClassQRCodeShare).performClick();
        // Tapping share must show a popup with the share title view; nothing further is checked.
        runUntil(() -> Screens.popup(R.id.textPopupShareTitle) != null);
    }
}
