/*
 * Exercises chat against the test server and the EMClient chat SDK, logged in as the teacher.
 * Screens are built with open, which records each controller so tearDown can pause, stop and
 * destroy them. opened waits for a started intent of a given class and builds that screen from it.
 * sendText opens the conversation with the parent account, finds the first EditText in the window,
 * taps the send button by its label and waits for the text to show. setUp deletes any earlier
 * conversation with the parent, so each test starts without history.
 */
package com.torreto.lexue.teacher.chat;

import static com.torreto.lexue.teacher.AppDriver.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.chat.ChatDetailActivity;
import com.torreto.lexue.teacher.activity.chat.ChatListActivity;
import com.torreto.lexue.teacher.activity.notice.NoticeListActivity;
import com.torreto.lexue.teacher.notice.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Chat: a sent text stands in its conversation and in the conversation list; a conversation is deleted. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /**
     * The parent's chat user id; the createChat test checks that user 20 on the server opens a
     * chat with this id.
     */
    private static final String PARENT = "0000000020";

    @Before
    public void setUp() {
        startServer();
        loginAsTeacher();
        EMClient.getInstance().chatManager().deleteConversation(PARENT, true);
    }

    @After
    public void tearDown() {
        // Screens left open would keep the chat's "screen in front" state for later tests.
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        stopServer();
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so the returned
        // screen is already live when the test touches it.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    private <T extends Activity> T opened(Class<T> type) {
        Intent[] found = new Intent[1];
        runUntil(() -> {
            Intent intent = nextStarted();
            // Started intents of other classes are consumed and dropped during the search, so they
            // are no longer returned by nextStarted afterwards.
            while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
                intent = nextStarted();
            }
            found[0] = intent;
            return intent != null;
        });
        // The screen is built from the intent the app actually started, so it carries the app's
        // own extras, such as userId.
        return open(type, found[0]);
    }

    private ChatDetailActivity sendText(String text) {
        ChatDetailActivity chat = open(ChatDetailActivity.class, new Intent().putExtra("userId", PARENT));
        input(chat.getWindow().getDecorView()).setText(text);
        Screens.tap("发送");
        Screens.waitFor(chat, text);
        return chat;
    }

    private static EditText input(View view) {
        // The search is depth-first and returns the first EditText in child order, or null when
        // the view tree contains none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = input(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aSentTextStandsInItsConversationAndTheList() {
        sendText("明天家长会请准时到");

        ChatListActivity list = open(ChatListActivity.class, new Intent());
        assertEquals("消息", navigationTitle(list));
        // A list row shows the contact name and the last message on two lines, so the text looked
        // for joins the two with a newline.
        Screens.waitFor(list, "张小明爸爸\n明天家长会请准时到");
        Screens.tap("张小明爸爸\n明天家长会请准时到");
        ChatDetailActivity again = opened(ChatDetailActivity.class);
        Screens.waitFor(again, "明天家长会请准时到");
    }

    @Test
    public void aChatOpensThroughTheServerForAKnownUserOnly() {
        NoticeListActivity from = launch(NoticeListActivity.class, new Intent());
        ChatDetailActivity.createChat(from, 20, 1);
        ChatDetailActivity chat = opened(ChatDetailActivity.class);
        assertEquals(PARENT, chat.getIntent().getStringExtra("userId"));

        ChatDetailActivity.createChat(from, 999, 1);
        // The refusal for unknown user 999 is expected as the network-error string with one space
        // on each side, compared exactly.
        String refused = " " + from.getString(R.string.api_error_network) + " ";
        runUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        // Draining every started intent checks that the refused request opened no chat screen at
        // all.
        for (Intent started = nextStarted(); started != null; started = nextStarted()) {
            assertNotEquals(ChatDetailActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void aDeletedConversationLeavesTheList() {
        ChatDetailActivity chat = sendText("请假条收到了");
        // The navigation button opens the menu whose delete entry asks for confirmation before the
        // conversation is removed.
        chat.findViewById(R.id.buttonNavigationButton).performClick();
        Screens.tap("删除");
        Screens.tap("确定");
        // The wait ends only once the SDK itself has no conversation for the parent, so the list
        // opened next cannot be showing a cached entry.
        runUntil(() -> EMClient.getInstance().chatManager().getConversation(PARENT) == null);

        ChatListActivity list = open(ChatListActivity.class, new Intent());
        pass(1000);
        // The list gets a second to load after deletion; the parent's contact name must then be
        // missing from every visible text.
        assertFalse(visibleTexts(list).toString().contains("张小明爸爸"));
    }
}
