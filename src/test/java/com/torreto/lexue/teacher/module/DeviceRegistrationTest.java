/*
 * Checks when the device's push token is sent to the server, by reading DeviceRegistration's
 * private static flags started, registering and registered through reflection. Each test clears
 * the flags, then drives the app's screens and polls until the flags show the outcome. The second
 * test covers the retry path: it keeps the server down during the first screen and brings it back
 * before the main screen opens.
 */
package com.torreto.lexue.teacher.module;

import static com.torreto.lexue.teacher.AppDriver.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.torreto.lexue.teacher.activity.LoadActivity;
import com.torreto.lexue.teacher.activity.maininterface.MainFragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The device's push token is registered with the server on the first screen of a run, or later on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRegistrationTest {
    @Before
    public void setUp() {
        // a new run of the app: nothing sent yet
        for (String flag : new String[] {"started", "registering", "registered"}) {
            // Static fields keep their values while the class stays loaded, so they are reset here
            // to model a fresh run. The reset happens before the server starts.
            ReflectionHelpers.setStaticField(DeviceRegistration.class, flag, false);
        }
        startServer();
    }

    @After
    public void tearDown() {
        stopServer();
    }

    private static boolean is(String flag) {
        // Reads a flag by name. The name must match the field in DeviceRegistration exactly, or
        // reflection fails.
        return ReflectionHelpers.<Boolean>getStaticField(DeviceRegistration.class, flag);
    }

    @Test
    public void theFirstScreenRegistersTheDevice() {
        // An empty token would leave nothing to register, so the test first checks that one
        // exists.
        assertFalse(DeviceRegistration.getDeviceToken().isEmpty());
        launch(LoadActivity.class, new Intent());
        runUntil(() -> is("registered"));
    }

    @Test
    public void theMainScreenRegistersWhatTheFirstScreenCouldNot() {
        // With the server down, the first screen's attempt has to fail.
        stopServer();
        launch(LoadActivity.class, new Intent());
        // Waits for the failed attempt to end, so that "registered" is read after the outcome and
        // not during it.
        runUntil(() -> !is("registering"));
        assertFalse(is("registered"));
        startServer();
        loginAsTeacher();
        // Signing in alone does not register the device. Only opening the main screen retries it.
        assertFalse(is("registered"));
        follow(MainFragmentActivity.class);
        runUntil(() -> is("registered"));
    }
}
