/*
 * Starts the app the way the launcher does, by resolving the package's launch intent from the
 * manifest instead of naming a first activity. It then waits out the splash delay and expects the
 * welcome pages on a fresh install. NATIVE graphics mode makes the screenshot hold real drawn
 * pixels.
 */
package com.torreto.lexue.teacher;

import static com.torreto.lexue.teacher.AppDriver.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.torreto.lexue.teacher.activity.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The start: from the manifest's launcher, past the splash delay, to the first screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Before
    public void setUp() {
        startServer();
    }

    @After
    public void tearDown() {
        stopServer();
    }

    @Test
    public void firstRunShowsTheWelcomePages() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent's component class is loaded by name and narrowed to Activity, so the
        // test always starts whatever the manifest declares as launcher.
        Activity load = launch(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        pass(2000);
        Activity screen = follow(WelcomeActivity.class);
        // The screen class, its visible texts and a screenshot under target are output for
        // inspection only; the sole assertion is that the first screen finishes.
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Texts: " + visibleTexts(screen));
        screenshot(screen, "target/start.png");
        assertTrue(load.isFinishing());
    }
}
