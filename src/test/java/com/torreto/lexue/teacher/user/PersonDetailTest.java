/*
 * Walks from the main screen's address list to one student's page and checks the student, the
 * grade and the parents there. It draws the page with native graphics to check the chat and call
 * buttons, and checks that calling a parent opens the dialer with that parent's number. The server
 * runs for each test, and the teacher signs in inside the test.
 */
package com.torreto.lexue.teacher.user;

import static com.torreto.lexue.teacher.AppDriver.*;
import static com.torreto.lexue.teacher.user.UserScreens.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ListView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.maininterface.MainFragmentActivity;
import com.torreto.lexue.teacher.activity.user.UserPersonDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** A student's page opened from the address list: the student, the parents, and calling a parent. */
@RunWith(RobolectricTestRunner.class)
public class PersonDetailTest {
    @Before
    public void setUp() {
        startServer();
    }

    @After
    public void tearDown() {
        stopServer();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aStudentsPageShowsTheParentsToCall() {
        loginAsTeacher();
        MainFragmentActivity hub = follow(MainFragmentActivity.class);
        hub.findViewById(R.id.acAddressListLinear).performClick();
        // clickRow waits until the loaded list has a row holding the name, then clicks that row.
        clickRow((ListView) hub.findViewById(R.id.list_view), "陈浩");
        UserPersonDetailActivity detail = follow(UserPersonDetailActivity.class);
        // The details load after the screen opens, so the test waits for the parent's name before
        // it reads the texts.
        runUntil(() -> visibleTexts(detail).contains("陈刚"));
        List<String> texts = visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("陈浩") && texts.contains("级别：12") && texts.contains("陈浩爸爸"));

        ListView parents = detail.findViewById(R.id.listUserPersonDetailParentList);
        // the chat and call buttons each show their word, drawn light over the button
        assertTrue(texts.toString(), texts.contains("聊天") && texts.contains("电话"));
        // NATIVE graphics mode lets draw render real pixels. A button passes if any of its pixels
        // has all three channels above 0xD0 (208), which is the light text over the button.
        android.graphics.Bitmap screen = draw(detail);
        for (int id : new int[] {R.id.btnUserPersonDetailAdapterLiaoTian, R.id.btnUserPersonDetailAdapterTel}) {
            assertTrue(java.util.Arrays.stream(pixelsOf(screen, parents.getChildAt(0).findViewById(id)))
                    .anyMatch(p -> Color.red(p) > 0xD0 && Color.green(p) > 0xD0 && Color.blue(p) > 0xD0));
        }
        // row builds the row view again through the adapter, so the click goes through the same
        // handler the shown row uses.
        row(parents, "陈刚").findViewById(R.id.btnUserPersonDetailAdapterTel).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is the one the server holds for the parent 陈刚.
        assertEquals("tel:13900000022", dial.getDataString());
    }
}
