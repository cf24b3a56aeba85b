package com.torreto.lexue.teacher.hub;

import static com.torreto.lexue.teacher.AppDriver.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.guide.GuideActivity;
import com.torreto.lexue.teacher.activity.maininterface.MainFragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileReader;
import java.util.List;

/** The main hub after login: the class circle, the tabs, the exit dialog, the announcements, the guide. */
@RunWith(RobolectricTestRunner.class)
public class HubTest {
    @Before
    public void setUp() {
        startServer();
    }

    @After
    public void tearDown() {
        stopServer();
    }

    private static MainFragmentActivity openHub() {
        loginAsTeacher();
        return follow(MainFragmentActivity.class);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void loginReachesTheHubWithTheClassCircleFromTheServer() throws Exception {
        MainFragmentActivity hub = openHub();
        JsonObject data = JsonParser.parseReader(new FileReader("stubs/server/lexue/server/data.json")).getAsJsonObject();
        // the list takes the page it receives after a short delay
        runUntil(() -> {
            pass(300);
            return visibleTexts(hub).contains("今天的升旗仪式，同学们表现很棒！");
        });
        List<String> texts = visibleTexts(hub);
        int shown = 0;
        for (JsonElement post : data.getAsJsonArray("posts")) {
            if (post.getAsJsonObject().get("classId").getAsInt() == 1) {
                assertTrue(texts.contains(post.getAsJsonObject().get("content").getAsString()));
                shown++;
            }
        }
        assertEquals(4, shown);
        assertEquals("三年级(2)班", ((TextView) hub.findViewById(R.id.textNavigationTitle)).getText().toString());
    }

    @Test
    public void theBottomTabsSwitchThePages() {
        MainFragmentActivity hub = openHub();
        ViewPager pager = hub.findViewById(R.id.acMainViewPager);
        int[] tabs = {R.id.acAddressListLinear, R.id.acFindLinear, R.id.acMeLinear, R.id.acClassCircleLinear};
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            hub.findViewById(tabs[i]).performClick();
            pass(500);
            assertEquals(pages[i], pager.getCurrentItem());
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theAddressListShowsTheClassMembersFromTheServer() {
        MainFragmentActivity hub = openHub();
        hub.findViewById(R.id.acAddressListLinear).performClick();
        runUntil(() -> visibleTexts(hub).contains("李强"));
        List<String> texts = visibleTexts(hub);
        assertTrue(texts.indexOf("李强") < texts.indexOf("陈浩"));
    }

    @Test
    public void theFindTabOpensHomeworkNoticesAndMessages() {
        MainFragmentActivity hub = openHub();
        hub.findViewById(R.id.acFindLinear).performClick();
        pass(500);
        nextStartedSkipping();
        String[] screens = {"HomeWorkChoiceSubjectActivity", "NoticeListActivity", "ChatListActivity"};
        int[] entries = {R.id.findHomeWork, R.id.findNotice, R.id.findMessage};
        for (int i = 0; i < entries.length; i++) {
            hub.findViewById(entries[i]).performClick();
            Intent started = nextStarted();
            assertTrue(started.getComponent().getClassName().endsWith("." + screens[i]));
        }
    }

    @Test
    public void theMeTabShowsTheTeacherAndTheClasses() {
        MainFragmentActivity hub = openHub();
        hub.findViewById(R.id.acMeLinear).performClick();
        runUntil(() -> visibleTexts(hub).contains("三年级(2)班"));
        assertEquals("王丽华", ((TextView) hub.findViewById(R.id.meNameTv)).getText().toString());
    }

    @Test
    public void backAsksBeforeLeavingTheHub() {
        MainFragmentActivity hub = openHub();
        pass(500);
        hub.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        View cancel = Windows.top().findViewById(R.id.viewMessageDialogCancel);
        cancel.performClick();
        pass(500);
        assertFalse(hub.isFinishing());
        hub.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Windows.top().findViewById(R.id.viewMessageDialogConfirm).performClick();
        pass(500);
        assertTrue(hub.isFinishing());
    }

    @Test
    public void theServersAnnouncementIsShownOnce() {
        MainFragmentActivity hub = openHub();
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Windows.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("寒假期间作业功能照常开放。"));
        hub.finish();
        ShadowDialog.reset();
        MainFragmentActivity again = launch(MainFragmentActivity.class, new Intent());
        pass(2000);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(again.isFinishing());
    }

    @Test
    public void theGuideIsShownUntilSkipped() {
        openHub();
        GuideActivity guide = follow(GuideActivity.class);
        guide.findViewById(R.id.buttonGuideSkip).performClick();
        assertTrue(guide.isFinishing());
        launch(MainFragmentActivity.class, new Intent());
        pass(500);
        for (Intent started; (started = nextStarted()) != null; ) {
            assertNotEquals(GuideActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    private static void nextStartedSkipping() {
        while (nextStarted() != null) {
        }
    }
}
