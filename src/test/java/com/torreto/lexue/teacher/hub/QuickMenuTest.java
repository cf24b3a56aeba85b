/*
 * Drives the hub's quick menu through Robolectric against the local server that is started before
 * each test and stopped after it. Each test logs in through the real login screen, taps the hub's
 * plus button and follows the started screens into the menu. The share item is then checked for
 * two teachers. One with a class must get a circle-post screen. One whose class is still pending
 * must get only a toast and no post screen.
 */
package com.torreto.lexue.teacher.hub;

import static com.torreto.lexue.teacher.AppDriver.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.EditText;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.circle.CirclePostCreateActivity;
import com.torreto.lexue.teacher.activity.main.MainMenuActivity;
import com.torreto.lexue.teacher.activity.maininterface.MainFragmentActivity;
import com.torreto.lexue.teacher.activity.user.UserLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The "+" menu of the hub, opened over a screenshot of the hub: its items need a class the teacher has joined. */
@RunWith(RobolectricTestRunner.class)
public class QuickMenuTest {
    @Before
    public void setUp() {
        startServer();
    }

    @After
    public void tearDown() {
        stopServer();
    }

    /**
     * Fills the login form with the given phone and the shared teacher password, then uses follow
     * to pick up each started screen in turn: login to hub, then hub to menu. The closing pass of
     * 2000 gives the menu time for delayed startup work before the caller taps its items.
     */
    private static MainMenuActivity openMenu(String phone) {
        UserLoginActivity login = launch(UserLoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.textUserLoginName)).setText(phone);
        ((EditText) login.findViewById(R.id.textUserLoginPassword)).setText(TEACHER_PASSWORD);
        login.findViewById(R.id.buttonUserLoginSubmit).performClick();
        MainFragmentActivity hub = follow(MainFragmentActivity.class);
        hub.findViewById(R.id.main_plus_btn).performClick();
        MainMenuActivity menu = follow(MainMenuActivity.class);
        pass(2000);
        return menu;
    }

    @Test
    public void shareOpensANewPostOfTheClassCircle() {
        MainMenuActivity menu = openMenu(TEACHER_PHONE);
        // The hub must hand the menu a bitmap extra; the menu is drawn over this screenshot of the
        // hub.
        assertNotNull(menu.getIntent().getParcelableExtra("EXTRA_BITMAP"));
        menu.findViewById(R.id.layoutMainMenuShare).performClick();
        Intent started = nextStarted();
        assertEquals(CirclePostCreateActivity.class.getName(), started.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check, so the post screen must be told
        // source 0 explicitly.
        assertEquals(0, started.getIntExtra("EXTRA_SOURCE", -1));
        // Sharing closes the menu as well as starting the post screen.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void aTeacherWhoseClassIsStillPendingIsToldToJoinOne() {
        MainMenuActivity menu = openMenu("13800000003");
        menu.findViewById(R.id.layoutMainMenuShare).performClick();
        // The short pass lets the toast be posted before its text is read.
        pass(100);
        assertEquals("您还没有加入任何班级", ShadowToast.getTextOfLatestToast().trim());
        // Drains every queued started intent and fails if any of them is the post screen; an empty
        // queue passes.
        for (Intent started; (started = nextStarted()) != null; ) {
            assertNotEquals(CirclePostCreateActivity.class.getName(), started.getComponent().getClassName());
        }
    }
}
