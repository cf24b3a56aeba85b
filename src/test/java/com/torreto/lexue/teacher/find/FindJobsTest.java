/*
 * Walks through the system message list and the notice indicator on the main hub, against the test
 * server with a teacher logged in. The message tests open the list, tap a message by its title
 * through the Screens helpers and follow the detail screen it starts. The notice test seeds two
 * pushes through PushJobsTest.push. It then checks the dot on the find tab before and after the
 * notice list is visited.
 */
package com.torreto.lexue.teacher.find;

import static com.torreto.lexue.teacher.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.find.FindMessageAvtivity;
import com.torreto.lexue.teacher.activity.find.MessageDetailActivity;
import com.torreto.lexue.teacher.activity.maininterface.MainFragmentActivity;
import com.torreto.lexue.teacher.activity.notice.NoticeListActivity;
import com.torreto.lexue.teacher.notice.Screens;
import com.torreto.lexue.teacher.receiver.PushJobsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** System messages: the list, a message opened (and read on the server), and back with the read mark; the notice dot. */
@RunWith(RobolectricTestRunner.class)
public class FindJobsTest {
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
    public void aSystemMessageOpensAndClosesRead() {
        FindMessageAvtivity list = launch(FindMessageAvtivity.class, new Intent());
        Screens.waitFor(list, "入班申请");
        Screens.tap("入班申请");
        MessageDetailActivity detail = follow(MessageDetailActivity.class);
        // Once loaded, the detail shows the message title, the application text and the applicant.
        Screens.waitFor(detail, "入班申请", "赵敏申请加入三年级(2)班", "赵敏");

        detail.findViewById(R.id.buttonNavigationReturn).performClick();
        assertTrue(detail.isFinishing());
        // Return finishes the detail screen at once, with result code 777 for the list.
        assertEquals(777, shadowOf(detail).getResultCode());
    }

    @Test
    public void theMessagesAndAMessageShowTheirTitles() {
        FindMessageAvtivity list = launch(FindMessageAvtivity.class, new Intent());
        assertEquals("系统消息", ((TextView) list.findViewById(R.id.textNavigationTitle)).getText().toString());
        Screens.tap("入班申请");
        MessageDetailActivity detail = follow(MessageDetailActivity.class);
        assertEquals("消息详情", ((TextView) detail.findViewById(R.id.textNavigationTitle)).getText().toString());
    }

    @Test
    public void theNoticeDotClearsOnceTheNoticesAreOpened() {
        PushJobsTest.push(301, 1, 1, 1, "新通知：家长会");
        PushJobsTest.push(351, 2, 1, 1, "新投票");
        // setup() takes the hub through create, start and resume.
        ActivityController<MainFragmentActivity> hub = Robolectric.buildActivity(MainFragmentActivity.class, new Intent()).setup();
        // Switches to the find tab, where the dot sits.
        hub.get().findViewById(R.id.acFindLinear).performClick();
        pass(500);
        View dot = hub.get().findViewById(R.id.findNoticeDotImage);
        assertEquals(View.VISIBLE, dot.getVisibility());
        hub.get().findViewById(R.id.findNotice).performClick();
        // The notice list is finished straight away; opening it is what clears the dot.
        follow(NoticeListActivity.class).finish();
        // Pausing and resuming makes the hub read the notice state again; without this the dot
        // keeps its old visibility.
        hub.pause().resume();
        assertEquals(View.GONE, dot.getVisibility());
    }
}
