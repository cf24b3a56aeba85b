/*
 * Drives the login paths against the test server that startServer brings up before each test and
 * stopServer ends after it. The first test types the shared teacher phone and password into the
 * login screen, then checks that the session, the stored credentials and the hub screen follow
 * from that one click. The other two tests seed PreferenceStore with a start state and a
 * credential pair, launch the load screen, and let it choose between the hub and the login screen.
 */
package com.torreto.lexue.teacher;

import static com.torreto.lexue.teacher.AppDriver.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.torreto.lexue.teacher.activity.LoadActivity;
import com.torreto.lexue.teacher.activity.maininterface.MainFragmentActivity;
import com.torreto.lexue.teacher.activity.user.UserLoginActivity;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.tools.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Logging in: from the login screen, and from the credentials stored by an earlier login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        startServer();
    }

    @After
    public void tearDown() {
        stopServer();
    }

    @Test
    public void loginScreenLogsTheTeacherInAndOpensTheHub() {
        UserLoginActivity login = launch(UserLoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.textUserLoginName)).setText(TEACHER_PHONE);
        ((EditText) login.findViewById(R.id.textUserLoginPassword)).setText(TEACHER_PASSWORD);
        // The session and stored-pair checks are placed after follow has returned the hub that
        // this click started, so they read the state the completed login left behind.
        login.findViewById(R.id.buttonUserLoginSubmit).performClick();
        MainFragmentActivity hub = follow(MainFragmentActivity.class);
        assertEquals(TEACHER_PHONE, TeacherSession.getTeacher().getPhone());
        // The stored pair is compared as phone first and password second, the same order in which
        // saveClassLogin takes them in the tests below.
        assertArrayEquals(new String[]{TEACHER_PHONE, TEACHER_PASSWORD}, PreferenceStore.getClassLogin(context));
        assertNotNull(hub);
    }

    @Test
    public void storedCredentialsOpenTheHub() {
        // With start state "1" and a saved pair, the load screen is expected to log in on its own
        // rather than show the welcome pages that StartTest reaches on a fresh install.
        PreferenceStore.setStartState(context, "1");
        PreferenceStore.saveClassLogin(context, TEACHER_PHONE, TEACHER_PASSWORD);
        launch(LoadActivity.class, new Intent());
        // pass(2000) lets the load screen's delay run out before its next screen is looked for;
        // the wrong-password test uses the same wait.
        pass(2000);
        MainFragmentActivity hub = follow(MainFragmentActivity.class);
        assertFalse(hub.isFinishing());
    }

    @Test
    public void aWrongStoredPasswordOpensTheLoginScreen() {
        PreferenceStore.setStartState(context, "1");
        // Only the password differs from the test above, so reaching the login screen instead of
        // the hub shows that the stored pair was sent and refused.
        PreferenceStore.saveClassLogin(context, TEACHER_PHONE, "wrong");
        launch(LoadActivity.class, new Intent());
        pass(2000);
        assertNotNull(follow(UserLoginActivity.class));
    }
}
