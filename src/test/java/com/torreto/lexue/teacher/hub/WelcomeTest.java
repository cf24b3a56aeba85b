/*
 * Checks the first-run welcome pages against the local server. Skip must open login and close the
 * welcome screen. Later launches of the start screen must route straight to login. On the last
 * page, Start replaces Skip and also leads to login.
 */
package com.torreto.lexue.teacher.hub;

import static com.torreto.lexue.teacher.AppDriver.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.LoadActivity;
import com.torreto.lexue.teacher.activity.WelcomeActivity;
import com.torreto.lexue.teacher.activity.user.UserLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The welcome pages of the first run lead to the login screen, and are not shown again. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    @Before
    public void setUp() {
        startServer();
    }

    @After
    public void tearDown() {
        stopServer();
    }

    @Test
    public void skipOpensTheLoginScreenAndTheNextStartGoesThereToo() {
        WelcomeActivity welcome = launch(WelcomeActivity.class, new Intent());
        welcome.findViewById(R.id.buttonWelcomeSkip).performClick();
        // follow must find login as the next started screen; closing the welcome screen is
        // asserted separately.
        assertNotNull(follow(UserLoginActivity.class));
        assertTrue(welcome.isFinishing());
        // Relaunching the start screen proves the skip was remembered. After 2000 ms of pass, the
        // load screen must open login rather than the welcome pages.
        launch(LoadActivity.class, new Intent());
        pass(2000);
        assertNotNull(follow(UserLoginActivity.class));
    }

    @Test
    public void theLastPageOffersStartInsteadOfSkip() {
        WelcomeActivity welcome = launch(WelcomeActivity.class, new Intent());
        View start = welcome.findViewById(R.id.buttonWelcomeStart);
        // On the first page Start is GONE, so only Skip can be used.
        assertEquals(View.GONE, start.getVisibility());
        ViewPager pager = welcome.findViewById(R.id.pagerWelcome);
        // Jumps to the last page using the adapter's count minus one. The pass of 500 lets the
        // page-change handling update the buttons before they are read.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        pass(500);
        assertEquals(View.VISIBLE, start.getVisibility());
        // Not-VISIBLE accepts either GONE or INVISIBLE for Skip on the last page.
        assertNotEquals(View.VISIBLE, welcome.findViewById(R.id.buttonWelcomeSkip).getVisibility());
        start.performClick();
        assertNotNull(follow(UserLoginActivity.class));
    }
}
