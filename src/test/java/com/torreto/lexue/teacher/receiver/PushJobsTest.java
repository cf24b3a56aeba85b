/*
 * Checks how push messages become notifications and listener calls. Each test builds a PushModel
 * from a Parcel in the field order its CREATOR reads and broadcasts it on PushReceiver's action. A
 * PromptReceiver with a proxy listener records every prompt it passes on into the prompts list.
 * The shared setUp clears the stored notice string and registers that receiver, so each test
 * starts with no remembered notices and an empty record.
 */
package com.torreto.lexue.teacher.receiver;

import static com.torreto.lexue.teacher.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcel;

import com.torreto.lexue.teacher.activity.notice.NoticeDetailActivity;
import com.torreto.lexue.teacher.activity.user.UserOfflineActivity;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.PushModel;
import com.torreto.lexue.teacher.tools.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Push broadcasts become the notifications and prompts the app's listeners expect. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    /**
     * Every listener call, recorded as its method name followed by its arguments, for example
     * "onNoticePrompt[1]".
     */
    private final List<String> prompts = new ArrayList<>();

    @Before
    public void setUp() {
        startServer();
        loginAsTeacher();
        Context context = RuntimeEnvironment.getApplication();
        // Clears the stored unread notice ids, so the value checked later comes only from this
        // test's push.
        PreferenceStore.clearNoticeString(context);
        // A dynamic proxy implements every listener method at once. Each call is only recorded and
        // returns null, so it has no other effect.
        PromptReceiver.PromptListener listener = (PromptReceiver.PromptListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {PromptReceiver.PromptListener.class},
                (proxy, method, args) -> {
                    prompts.add(method.getName() + (args == null ? "" : java.util.Arrays.toString(args)));
                    return null;
                });
        PromptReceiver receiver = new PromptReceiver();
        receiver.setListener(listener);
        context.registerReceiver(receiver, new IntentFilter(PromptReceiver.promptAction));
    }

    @After
    public void tearDown() {
        stopServer();
    }

    /** The push as the push service broadcasts it. */
    public static void push(int type, int id, int classId, int ownerId, String title) {
        push(type, id, classId, ownerId, title, "");
    }

    private static void push(int type, int id, int classId, int ownerId, String title, String content) {
        Parcel parcel = Parcel.obtain();
        // The field order differs from the parameter order: id is written before type. The parcel
        // must match the order the CREATOR reads. For push(301, 1, ...) the parcel holds 1, then
        // 301.
        parcel.writeInt(id);
        parcel.writeInt(type);
        parcel.writeInt(classId);
        parcel.writeInt(ownerId);
        parcel.writeString(title);
        parcel.writeString(content);
        // Rewinds the parcel, so the CREATOR reads from the first field written.
        parcel.setDataPosition(0);
        PushModel model = PushModel.CREATOR.createFromParcel(parcel);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PushReceiver.pushAction).putExtra(PushReceiver.extraPush, model));
        // Gives the broadcast time to be delivered and handled before the caller makes its
        // assertions.
        pass(100);
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void aNoticePushNotifiesPromptsAndOpensTheNotice() throws Exception {
        push(301, 1, 1, 1, "新通知：家长会");
        assertTrue(prompts.toString(), prompts.contains("onNoticePrompt[1]"));
        // The pushed notice's id 1 is stored as its unread marker.
        assertEquals("1", PreferenceStore.getNoticeString(RuntimeEnvironment.getApplication()));
        Notification shown = notifications().get(0);
        assertEquals("新通知：家长会", shadowOf(shown).getContentText().toString());

        shown.contentIntent.send();
        NoticeDetailActivity detail = follow(NoticeDetailActivity.class);
        com.torreto.lexue.teacher.notice.Screens.waitFor(detail, "本周五下午召开家长会，请各位家长准时参加。");
        // Opening the notice clears the marker and removes the notification.
        assertEquals("", PreferenceStore.getNoticeString(RuntimeEnvironment.getApplication()));
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void swipingTheNotificationAwayClearsIt() throws Exception {
        push(351, 2, 1, 1, "新投票");
        assertTrue(prompts.contains("onVotePrompt[2]"));
        // The delete intent is what a swipe fires. It must clear the notification just as opening
        // it does.
        notifications().get(0).deleteIntent.send();
        pass(100);
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void classPushesPromptTheirOwnListeners() {
        push(102, 5, 1, 1, "有人申请加入班级");
        push(103, 6, 1, 1, "有人退出班级");
        assertTrue(prompts.toString(), prompts.contains("onJoinRequest") && prompts.contains("onMemberExit"));
    }

    @Test
    public void anOfflinePushIssuedBeforeThisLoginKeepsTheTeacherIn() {
        // A time one minute in the past, in the format the offline push carries in its content
        // field. It makes the push older than this login.
        String before = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() - 60000));
        push(0, 0, 0, 1, "你的账号已在其他设备登录", before);
        assertEquals(TEACHER_PHONE, TeacherSession.getTeacher().getPhone());
        // Drains every intent started so far. None may be the offline screen.
        for (Intent started; (started = nextStarted()) != null; ) {
            assertNotEquals(UserOfflineActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void aPushForAnotherTeacherIsIgnored() {
        // Owner 2 is not the signed-in teacher, so the push produces neither a prompt nor a
        // notification.
        push(301, 1, 1, 2, "别人的通知");
        assertTrue(prompts.isEmpty());
        assertTrue(notifications().isEmpty());
    }
}
