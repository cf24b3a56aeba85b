package com.torreto.lexue.teacher.find;

import static com.torreto.lexue.teacher.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.find.FindMessageAvtivity;
import com.torreto.lexue.teacher.activity.find.MessageDetailActivity;
import com.torreto.lexue.teacher.notice.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** System messages: the list, a message opened (and read on the server), and back with the read mark. */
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
        Screens.waitFor(detail, "入班申请", "赵敏申请加入三年级(2)班", "赵敏");

        detail.findViewById(R.id.buttonNavigationReturn).performClick();
        assertTrue(detail.isFinishing());
        assertEquals(777, shadowOf(detail).getResultCode());
    }
}
