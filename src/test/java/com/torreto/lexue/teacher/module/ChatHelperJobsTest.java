/*
 * Checks two outside services from the teacher's side: chat through the EMClient singleton, and
 * sharing through the share popup. setUp starts the test server and signs the teacher in before
 * each test, and tearDown stops the server. The chat test swaps the client's user to send as a
 * parent, then hands the session back through ChatHelper. It then follows the message into a
 * notification and from there into the chat screen. The share test opens the popup over a notice
 * list and reads back the toast it leaves.
 */
package com.torreto.lexue.teacher.module;

import static com.torreto.lexue.teacher.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.torreto.lexue.teacher.activity.chat.ChatDetailActivity;
import com.torreto.lexue.teacher.activity.notice.NoticeListActivity;
import com.torreto.lexue.teacher.model.ShareModel;
import com.torreto.lexue.teacher.notice.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Chat sign-in with the session, a message from a parent becoming a notification, and the share popup. */
@RunWith(RobolectricTestRunner.class)
public class ChatHelperJobsTest {
    @Before
    public void setUp() {
        startServer();
        loginAsTeacher();
    }

    @After
    public void tearDown() {
        stopServer();
    }

    /**
     * Callback that ignores every outcome, so the parent's login below is not checked here. Only
     * the later notification shows that the message arrived.
     */
    private static final EMCallBack NONE = new EMCallBack() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String error) {
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    };

    @Test
    public void aParentsMessageBecomesAChatNotificationThatOpensTheChat() throws Exception {
        EMClient client = EMClient.getInstance();
        // The teacher's sign-in has already logged the chat client in under this account. The
        // parent's message is addressed to it.
        assertEquals("0000000001", client.getCurrentUser());
        // Logging out before the parent logs in matters because the client holds one user at a
        // time.
        client.logout(true);
        client.login("0000000020", "ease0020", NONE);
        client.chatManager().sendMessage(EMMessage.createTxtSendMessage("老师您好", "0000000001"));
        // The teacher is left logged out, so the message can only reach them through the reconnect
        // below.
        client.logout(true);

        // Brings the teacher's chat session back, after which the waiting message comes in.
        ChatHelper.reconnectIfNeeded();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls in 100 ms steps until the first notification carries the message text. An earlier
        // notification without it does not end the wait.
        runUntil(() -> {
            pass(100);
            List<Notification> all = shadowOf(manager).getAllNotifications();
            return !all.isEmpty() && shadowOf(all.get(0)).getContentText().toString().contains("老师您好");
        });
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // The content text puts the sender's display name before the message, separated by ": ".
        assertEquals("张小明爸爸: 老师您好", shadowOf(shown).getContentText().toString());
        // Firing the notification's intent is what taps it. follow then picks up the screen that
        // the intent started.
        shown.contentIntent.send();
        ChatDetailActivity chat = follow(ChatDetailActivity.class);
        Screens.waitFor(chat, "老师您好");
    }

    @Test
    public void sharingThroughThePopupReportsTheOutcome() {
        NoticeListActivity activity = launch(NoticeListActivity.class, new Intent());
        ShareModel share = new ShareModel();
        share.setTitle("班级二维码");
        share.setText("扫码加入班级");
        share.setTargetUrl("http://127.0.0.1:8090/files/qr-c-100001.png");
        // pass(500) after this gives the popup time to show before its window is searched.
        ShareConfig.showShareDialog(activity, share);
        pass(500);
        // windows() lists the newest window first, so index 0 is the share popup just opened.
        Screens.windows().get(0).findViewById(com.torreto.lexue.teacher.R.id.layoutPopupShareQQ).performClick();
        pass(100);
        // The toast text carries a space on each side, so the comparison keeps those spaces.
        assertEquals(" 分享成功 ", ShadowToast.getTextOfLatestToast());
    }
}
