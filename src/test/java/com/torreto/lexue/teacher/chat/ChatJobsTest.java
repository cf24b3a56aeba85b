package com.torreto.lexue.teacher.chat;

import static com.torreto.lexue.teacher.AppDriver.*;
import static org.junit.Assert.*;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Chat: a sent text stands in its conversation and in the conversation list; a conversation is deleted. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    private static final String PARENT = "0000000020";

    @Before
    public void setUp() {
        startServer();
        loginAsTeacher();
        EMClient.getInstance().chatManager().deleteConversation(PARENT, true);
    }

    @After
    public void tearDown() {
        stopServer();
    }

    private static ChatDetailActivity sendText(String text) {
        ChatDetailActivity chat = launch(ChatDetailActivity.class, new Intent().putExtra("userId", PARENT));
        input(chat.getWindow().getDecorView()).setText(text);
        Screens.tap("发送");
        Screens.waitFor(chat, text);
        return chat;
    }

    private static EditText input(View view) {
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

        ChatListActivity list = launch(ChatListActivity.class, new Intent());
        Screens.waitFor(list, "张小明爸爸\n明天家长会请准时到");
        Screens.tap("张小明爸爸\n明天家长会请准时到");
        ChatDetailActivity again = follow(ChatDetailActivity.class);
        Screens.waitFor(again, "明天家长会请准时到");
    }

    @Test
    public void aChatOpensThroughTheServerForAKnownUserOnly() {
        NoticeListActivity from = launch(NoticeListActivity.class, new Intent());
        ChatDetailActivity.createChat(from, 20, 1);
        ChatDetailActivity chat = follow(ChatDetailActivity.class);
        assertEquals(PARENT, chat.getIntent().getStringExtra("userId"));

        ChatDetailActivity.createChat(from, 999, 1);
        String refused = " " + from.getString(R.string.api_error_network) + " ";
        runUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());
    }

    @Test
    public void aDeletedConversationLeavesTheList() {
        ChatDetailActivity chat = sendText("请假条收到了");
        chat.findViewById(R.id.buttonNavigationButton).performClick();
        Screens.tap("删除");
        Screens.tap("确定");
        runUntil(() -> EMClient.getInstance().chatManager().getConversation(PARENT) == null);

        ChatListActivity list = launch(ChatListActivity.class, new Intent());
        pass(1000);
        assertFalse(visibleTexts(list).toString().contains("张小明爸爸"));
    }
}
