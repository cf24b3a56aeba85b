/*
 * Exercises the main hub reached after teacher login. It covers the class circle feed checked
 * against the server's data file, the bottom tabs with their pages and drawing, the address list,
 * the find and me tabs, the back-key exit dialog, a forced update, a once-only announcement and
 * the guide. Each test starts the server in setUp, and most then reach MainFragmentActivity
 * through openHub. The forced-update test writes its own data file, points a system property at it
 * for one startServer call, then logs in.
 */
package com.torreto.lexue.teacher.hub;

import static com.torreto.lexue.teacher.AppDriver.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.util.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUiAutomation;

import java.io.File;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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

    /**
     * follow picks up the hub that loginAsTeacher led to.
     */
    private static MainFragmentActivity openHub() {
        loginAsTeacher();
        return follow(MainFragmentActivity.class);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void loginReachesTheHubWithTheClassCircleFromTheServer() throws Exception {
        MainFragmentActivity hub = openHub();
        // Read from the stubs directory so the expected posts come from the same data rather than
        // being written into the test.
        JsonObject data = JsonParser.parseReader(new FileReader("stubs/server/lexue/server/data.json")).getAsJsonObject();
        // the list takes the page it receives after a short delay
        runUntil(() -> {
            pass(300);
            return visibleTexts(hub).contains("今天的升旗仪式，同学们表现很棒！");
        });
        List<String> texts = visibleTexts(hub);
        int shown = 0;
        // Every post of class 1 must be on screen. The count of 4 ensures the loop did not pass
        // over an empty set.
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
        // Each tab click, followed by 500 ms, must land on its page: address list 1, find 2, me 3.
        // The class circle tab comes last, so the pager has to move back to 0.
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            hub.findViewById(tabs[i]).performClick();
            pass(500);
            assertEquals(pages[i], pager.getCurrentItem());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachBottomTabShowsItsLabelAndIconTheSelectedOneInItsOwnColour() {
        MainFragmentActivity hub = openHub();
        pass(500);
        Bitmap screen = draw(hub);
        int[] shown = {R.id.acClassCircleTv, R.id.acAddressListTv, R.id.acFindTv, R.id.acMeTv,
                R.id.acCircleImage, R.id.acAddressListImage, R.id.acFindImage, R.id.acMeImage};
        for (int id : shown) {
            // something other than the white bar is drawn there
            assertTrue(hub.getResources().getResourceEntryName(id),
                    java.util.Arrays.stream(pixelsOf(screen, hub.findViewById(id))).anyMatch(p -> p != Color.WHITE));
        }
        // The selected class circle tab must differ from an unselected tab both in text colour and
        // in the first pixel of its icon.
        int selected = ((TextView) hub.findViewById(R.id.acClassCircleTv)).getCurrentTextColor();
        assertNotEquals(selected, ((TextView) hub.findViewById(R.id.acAddressListTv)).getCurrentTextColor());
        assertNotEquals(pixelsOf(screen, hub.findViewById(R.id.acCircleImage))[0],
                pixelsOf(screen, hub.findViewById(R.id.acAddressListImage))[0]);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theAddressListShowsTheClassMembersFromTheServer() {
        MainFragmentActivity hub = openHub();
        hub.findViewById(R.id.acAddressListLinear).performClick();
        runUntil(() -> visibleTexts(hub).contains("李强"));
        List<String> texts = visibleTexts(hub);
        // If the second name were missing, indexOf would give -1 and this check would fail.
        assertTrue(texts.indexOf("李强") < texts.indexOf("陈浩"));
    }

    @Test
    public void theFindTabOpensHomeworkNoticesAndMessages() {
        MainFragmentActivity hub = openHub();
        hub.findViewById(R.id.acFindLinear).performClick();
        pass(500);
        // Drains the starts left from login and the hub, so each nextStarted below sees only its
        // own tap.
        nextStartedSkipping();
        String[] screens = {"HomeWorkChoiceSubjectActivity", "NoticeListActivity", "ChatListActivity"};
        int[] entries = {R.id.findHomeWork, R.id.findNotice, R.id.findMessage};
        for (int i = 0; i < entries.length; i++) {
            hub.findViewById(entries[i]).performClick();
            Intent started = nextStarted();
            // Matching "." plus the simple class name checks the screen without naming its
            // package.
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
        // onKeyDown is called on the hub directly. Cancel must keep the hub and confirm must
        // finish it.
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
    public void aForcedUpdateIsTakenOrTheHubLeft() throws Exception {
        JsonObject data = JsonParser.parseReader(new FileReader("stubs/server/lexue/server/data.json")).getAsJsonObject();
        // Copies the data file with a version entry added, whose version and limited fields are
        // both 9.0.
        data.add("version", JsonParser.parseString("{version: '9.0', limited: '9.0', content: '重要更新', url: ''}"));
        File file = File.createTempFile("forced", ".json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("lexue.server.data", file.getPath());
        startServer();
        // Cleared right after this one startServer, so servers started later read the default data
        // again.
        System.clearProperty("lexue.server.data");
        loginAsTeacher();
        AppPreferences.saveLastAnnouncement(TeacherSession.getTeacher().getId(), "2099-01-01 00:00:00");
        launch(MainFragmentActivity.class, new Intent());
        runUntil(() -> Windows.top().findViewById(R.id.viewMessageDialogConfirm) != null);
        View prompt = Windows.top();
        // The update prompt shows no cancel button.
        assertFalse(prompt.findViewById(R.id.viewMessageDialogCancel).isShown());
        // Neither a tap on its background nor Back, injected as a real down and up pair, may
        // detach the prompt.
        prompt.findViewById(R.id.viewMessageDialogBackground).performClick();
        ShadowUiAutomation.injectInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowUiAutomation.injectInputEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        pass(500);
        assertTrue(prompt.isAttachedToWindow());
        // Back went to the hub, which asks before leaving
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.popup_message_body_exit), Windows.top().<TextView>findViewById(R.id.viewMessageDialogMessage).getText().toString());
    }

    @Test
    public void theServersAnnouncementIsShownOnce() {
        MainFragmentActivity hub = openHub();
        // The announcement dialog comes after login, so the wait polls until it is showing.
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Windows.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("寒假期间作业功能照常开放。"));
        hub.finish();
        // Clearing Robolectric's record of dialogs makes getLatestDialog null unless the second
        // launch opens a new one.
        ShadowDialog.reset();
        MainFragmentActivity again = launch(MainFragmentActivity.class, new Intent());
        // Two seconds give the second hub time to open an announcement, and none may appear.
        pass(2000);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(again.isFinishing());
    }

    @Test
    public void theGuideIsShownUntilSkipped() {
        openHub();
        GuideActivity guide = follow(GuideActivity.class);
        // Skipping finishes the guide at once.
        guide.findViewById(R.id.buttonGuideSkip).performClick();
        assertTrue(guide.isFinishing());
        launch(MainFragmentActivity.class, new Intent());
        pass(500);
        // Reads every start recorded after the relaunch until none is left, and none may be the
        // guide.
        for (Intent started; (started = nextStarted()) != null; ) {
            assertNotEquals(GuideActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    /**
     * Discards every start recorded so far.
     */
    private static void nextStartedSkipping() {
        while (nextStarted() != null) {
        }
    }
}
