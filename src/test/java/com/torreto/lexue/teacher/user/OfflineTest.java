/*
 * Checks that an offline push about a login elsewhere clears the session, shows the notice popup,
 * and leads back to the login screen once the popup is confirmed. It also checks that the notice
 * screen, when launched without such a push, closes itself at once. Each test starts the server
 * and signs in as the teacher first, and stops the server afterwards.
 */
package com.torreto.lexue.teacher.user;

import static com.torreto.lexue.teacher.AppDriver.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Parcel;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.user.UserLoginActivity;
import com.torreto.lexue.teacher.activity.user.UserOfflineActivity;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.PushModel;
import com.torreto.lexue.teacher.receiver.PushReceiver;
import com.torreto.lexue.teacher.system.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Signed out by a login elsewhere: the offline notice leads back to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {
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
    public void anOfflinePushSignsOutAndLeadsToTheLogin() {
        // The parcel is built by hand for PushModel.CREATOR to read back: three zero ints, the
        // signed-in teacher's id, the message and an empty string. setDataPosition(0) rewinds it
        // so that the read starts at the first int.
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(0);
        parcel.writeInt(0);
        parcel.writeInt(0);
        parcel.writeInt(TeacherSession.getTeacher().getId());
        parcel.writeString("您的账号已在其他设备登录");
        parcel.writeString("");
        parcel.setDataPosition(0);
        PushModel model = PushModel.CREATOR.createFromParcel(parcel);
        // Drains the started intents left from the login, so that the follow below gets the screen
        // the broadcast opens.
        while (nextStarted() != null) {
        }
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PushReceiver.pushAction).putExtra(PushReceiver.extraPush, model));
        UserOfflineActivity offline = follow(UserOfflineActivity.class);
        // An id of 0 shows that the push has already cleared the signed-in teacher.
        assertEquals(0, TeacherSession.getTeacher().getId());
        assertNotNull(Screens.popupText("您的账号已在其他设备登录"));
        Screens.popup(R.id.viewMessageDialogConfirm).performClick();
        assertTrue(offline.isFinishing());
        follow(UserLoginActivity.class);
    }

    @Test
    public void theNoticeOpensOnlyAfterAnOfflinePush() {
        // Launched directly, with the message but with no push before it.
        UserOfflineActivity offline = launch(UserOfflineActivity.class,
                new Intent().putExtra(UserOfflineActivity.EXTRA_MESSAGE, "您的账号已在其他设备登录"));
        assertTrue(offline.isFinishing());
    }
}
