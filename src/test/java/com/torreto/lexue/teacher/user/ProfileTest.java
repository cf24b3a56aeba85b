/*
 * Drives the settings screen's child pages for the real name, the gender, the birthday and the
 * avatar. Each change is checked on screen and then checked again after a fresh login, which
 * reloads the teacher from the server. Robolectric does not start child activities or return their
 * results by itself. So each test launches the child from the intent the settings queued, with
 * peekNextStartedActivity leaving that intent in the queue. confirmAndReturn then pops the intent
 * and feeds the child's result back to the settings under it.
 */
package com.torreto.lexue.teacher.user;

import static com.torreto.lexue.teacher.AppDriver.*;
import static com.torreto.lexue.teacher.user.UserScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.maininterface.MainFragmentActivity;
import com.torreto.lexue.teacher.activity.user.UserBirthdayActivity;
import com.torreto.lexue.teacher.activity.user.UserNameActivity;
import com.torreto.lexue.teacher.activity.user.UserSettingActivity;
import com.torreto.lexue.teacher.activity.user.UserSexActivity;
import com.torreto.lexue.teacher.application.TeacherSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The teacher's own profile: name, gender and birthday (each set once) and the avatar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    @Before
    public void setUp() {
        startServer();
        loginAsTeacher();
    }

    @After
    public void tearDown() {
        stopServer();
    }

    /** Confirms the child screen's dialog, waits for it to close and hands its result to the settings. */
    private static Intent confirmAndReturn(UserSettingActivity settings, Activity child) {
        // Saving on every child page opens a confirm dialog, and the child finishes only after
        // dialogOk is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogOk).performClick();
        runUntil(child::isFinishing);
        // 6666 is the result code every child page here returns on a saved change.
        assertEquals(6666, shadowOf(child).getResultCode());
        Intent data = shadowOf(child).getResultIntent();
        // getNextStartedActivity pops the intent that the earlier peek left in place, so
        // receiveResult can match the result to the request the settings made.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivity(), 6666, data);
        return data;
    }

    @Test
    public void setTheRealNameOnce() {
        UserSettingActivity settings = launch(UserSettingActivity.class, new Intent());
        settings.findViewById(R.id.layoutUserSettingRealName).performClick();
        UserNameActivity name = launch(UserNameActivity.class, shadowOf(settings).peekNextStartedActivity());
        ((EditText) name.findViewById(R.id.editUserName)).setText("王芳");
        name.findViewById(R.id.buttonSaveName).performClick();
        confirmAndReturn(settings, name);
        assertEquals("王芳", ((TextView) settings.findViewById(R.id.textUserSettingRealName)).getText().toString());
        // Once a name is set the row loses its click listener, so the name page cannot be reopened
        // from the settings.
        assertFalse(settings.findViewById(R.id.layoutUserSettingRealName).hasOnClickListeners());

        // Opened directly to try a second change. The server refuses it, and the refusal shows as
        // the toast checked below.
        UserNameActivity again = launch(UserNameActivity.class, new Intent());
        ((EditText) again.findViewById(R.id.editUserName)).setText("王芳芳");
        again.findViewById(R.id.buttonSaveName).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogOk).performClick();
        toastShown("姓名只能修改一次");

        // Signing in again reloads the teacher from the server, which shows the name and the lock
        // were stored there.
        loginAsTeacher();
        assertEquals("王芳", TeacherSession.getTeacher().getRealName());
        assertTrue(TeacherSession.getTeacher().isRealNameLocked());
    }

    @Test
    public void theMePageShowsTheNewNameAfterTheGenderIsSetToo() {
        MainFragmentActivity hub = follow(MainFragmentActivity.class);
        hub.findViewById(R.id.acMeLinear).performClick();
        // Lets the switch to the Me tab settle before the tab's own item is clicked.
        pass(500);
        hub.findViewById(R.id.mePersonSetLinear).performClick();
        // The main screen starts the settings for a result. The intent is kept so that the result
        // can be handed back under it at the end.
        Intent opened = shadowOf(hub).getNextStartedActivityForResult().intent;
        UserSettingActivity settings = launch(UserSettingActivity.class, opened);
        settings.findViewById(R.id.layoutUserSettingRealName).performClick();
        UserNameActivity name = launch(UserNameActivity.class, shadowOf(settings).peekNextStartedActivity());
        ((EditText) name.findViewById(R.id.editUserName)).setText("王芳");
        name.findViewById(R.id.buttonSaveName).performClick();
        confirmAndReturn(settings, name);
        settings.findViewById(R.id.layoutUserSettingGender).performClick();
        UserSexActivity sex = launch(UserSexActivity.class, shadowOf(settings).peekNextStartedActivity());
        sex.findViewById(R.id.radioButtonBoy).performClick();
        sex.findViewById(R.id.buttonSaveSex).performClick();
        confirmAndReturn(settings, sex);
        settings.findViewById(R.id.buttonNavigationReturn).performClick();
        // The settings' return button sets its result and finishes. That result is given to the
        // main screen here by hand, and the main screen then shows the saved name.
        shadowOf(hub).receiveResult(opened, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        assertEquals("王芳", ((TextView) hub.findViewById(R.id.meNameTv)).getText().toString());
    }

    @Test
    public void setTheGender() {
        UserSettingActivity settings = launch(UserSettingActivity.class, new Intent());
        settings.findViewById(R.id.layoutUserSettingGender).performClick();
        UserSexActivity sex = launch(UserSexActivity.class, shadowOf(settings).peekNextStartedActivity());
        sex.findViewById(R.id.radioButtonBoy).performClick();
        sex.findViewById(R.id.buttonSaveSex).performClick();
        confirmAndReturn(settings, sex);
        assertEquals("男", ((TextView) settings.findViewById(R.id.textUserSettingGender)).getText().toString());

        loginAsTeacher();
        // The server stores 男, chosen with radioButtonBoy, as 1.
        assertEquals(1, TeacherSession.getTeacher().getGender());
    }

    @Test
    public void setTheBirthday() {
        UserSettingActivity settings = launch(UserSettingActivity.class, new Intent());
        settings.findViewById(R.id.layoutUserSettingBirthday).performClick();
        UserBirthdayActivity birthday = launch(UserBirthdayActivity.class, shadowOf(settings).peekNextStartedActivity());
        // Saves without picking a date, so only the format of whatever default is sent gets
        // checked, for example 1990-01-01.
        birthday.findViewById(R.id.buttonBirthdaySave).performClick();
        String date = confirmAndReturn(settings, birthday).getStringExtra("BIRTH_DATE");
        assertTrue(date, date.matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals(date, ((TextView) settings.findViewById(R.id.textUserSettingBirthday)).getText().toString());

        loginAsTeacher();
        assertEquals(date, TeacherSession.getTeacher().getBirth());
    }

    @Test
    public void uploadANewAvatarFromTheAlbum() throws Exception {
        UserSettingActivity settings = launch(UserSettingActivity.class, new Intent());
        settings.findViewById(R.id.layoutUserSettingAvatar).performClick();
        clickText(popup().getContentView(), "从相册选择");
        // A one-element array lets the lambda below store the intent it pops.
        final Intent[] album = new Intent[1];
        // The album intent may start a little after the popup click, so the test polls for it.
        runUntil(() -> (album[0] = shadowOf(settings).getNextStartedActivity()) != null);
        File file = new File(settings.getCacheDir(), "face.png");
        // A 64×64 solid blue PNG in the cache directory plays the picture chosen from the album.
        Bitmap face = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            face.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String before = TeacherSession.getTeacher().getAvatar();
        // Returns the file's URI with RESULT_OK, as an album picker would.
        shadowOf(settings).receiveResult(album[0], Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        // The upload finishes asynchronously and then changes the session's avatar to a new value.
        // The test waits for that change.
        runUntil(() -> TeacherSession.getTeacher().getAvatar() != null && !TeacherSession.getTeacher().getAvatar().equals(before));
        String avatar = TeacherSession.getTeacher().getAvatar();

        loginAsTeacher();
        assertEquals(avatar, TeacherSession.getTeacher().getAvatar());
    }
}
