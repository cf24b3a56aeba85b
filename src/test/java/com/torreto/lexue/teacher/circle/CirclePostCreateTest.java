/*
 * Drives the post composer through the app's screens against the test server, then reads back
 * through posts(1) what was stored. Each test opens the composer with open(), types through
 * input() and ends with publish(), which clicks submit, waits for the screen to finish and returns
 * the first post listed. Photo and link tests pass results between screens themselves, because
 * under Robolectric a started activity is only recorded, never run. AlbumPickerTest.pickAll hands
 * back the album picker's result, and receiveResult hands back the link screen's. setUp starts the
 * server, logs in as a teacher and overwrites the clipboard before every test; tearDown stops the
 * server.
 */
package com.torreto.lexue.teacher.circle;

import static com.torreto.lexue.teacher.AppDriver.*;
import static com.torreto.lexue.teacher.circle.CircleCalls.*;
import static com.torreto.lexue.teacher.circle.CirclePostSingleTest.withText;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.Gson;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.circle.CircleLinkActivity;
import com.torreto.lexue.teacher.activity.circle.CirclePostCreateActivity;
import com.torreto.lexue.teacher.common.AlbumPickerTest;
import com.torreto.lexue.teacher.model.ImageUploadModel;
import com.torreto.lexue.teacher.model.LinkModel;
import com.torreto.lexue.teacher.model.PostModel;
import com.torreto.lexue.teacher.util.ActivityHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Writing a class-circle post: text, emoticons, images, a link; and what the composer refuses. */
@RunWith(RobolectricTestRunner.class)
public class CirclePostCreateTest {
    @Before
    public void setUp() {
        startServer();
        loginAsTeacher();
        // Overwrites whatever an earlier test copied, so only publishALinkFoundInTheClipboard,
        // which copies a link before opening the composer, meets the composer's link offer.
        ActivityHelper.copyToClipboard("");
    }

    @After
    public void tearDown() {
        stopServer();
    }

    private CirclePostCreateActivity open() {
        return launch(CirclePostCreateActivity.class, new Intent().putExtra("EXTRA_SOURCE", 0));
    }

    private static EditText input(Activity screen) {
        return (EditText) screen.findViewById(R.id.textCirclePostCreateInput);
    }

    /**
     * Call it only with content the composer accepts: a refused post never finishes the screen.
     * The post returned is the first of posts(1), which these tests take as the one just
     * published.
     */
    private static PostModel publish(Activity screen) {
        screen.findViewById(R.id.buttonNavigationSubmit).performClick();
        runUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return posts(1).get(0);
    }

    @Test
    public void publishTextPost() {
        CirclePostCreateActivity screen = open();
        input(screen).setText("明天记得带尺子");
        PostModel post = publish(screen);
        assertEquals("明天记得带尺子", post.getContent());
        assertEquals(PostModel.TYPE_NORMAL, post.getType());
        // emptyOrTooLongTextIsRefused also expects four posts on the first page before any
        // publishing, so one stored post makes five.
        assertEquals(5, posts(1).size());
    }

    @Test
    public void publishWithAnEmoticon() {
        CirclePostCreateActivity screen = open();
        input(screen).setText("辛苦了");
        // Puts the cursor after the three typed characters, so the emoticon lands at the end and
        // the text must still start with them and grow past three.
        input(screen).setSelection(3);
        screen.findViewById(R.id.buttonCirclePostCreateEmoticon).performClick();
        pass(1000);
        // The emoticon pager holds its grids inside pages, so firstGrid searches depth-first for
        // the first one.
        GridView grid = firstGrid(screen.findViewById(R.id.pagerCirclePostCreatePanelEmoticon));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        String text = input(screen).getText().toString();
        assertTrue(text, text.startsWith("辛苦了") && text.length() > 3);
        assertEquals(text, publish(screen).getContent());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void publishTwoPhotosPickedFromTheAlbum() throws Exception {
        // Index 0 becomes a blue 40x30 PNG and index 1 a green 24x36 JPEG, as putPhotos writes
        // them.
        AlbumPickerTest.putPhotos(new int[] {40, 30}, new int[] {24, 36});
        CirclePostCreateActivity screen = open();
        input(screen).setText("春游照片");
        screen.findViewById(R.id.buttonCirclePostCreateImage).performClick();
        pass(1000);
        GridView grid = (GridView) screen.findViewById(R.id.gridCirclePostCreatePanelImage);
        // The empty cell shows its mark, a "+", on the grey square.
        runUntil(() -> contrastOf(draw(screen), grid.getChildAt(0)) >= 3);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Tapping the empty cell opens a popup menu; this entry starts the album picker for a
        // result.
        withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择").performClick();
        pass(1000);
        AlbumPickerTest.pickAll(screen);
        // The photos load on Glide's own threads; publishing before they show is refused.
        runUntil(() -> ((ImageUploadModel) grid.getItemAtPosition(0)).IsValid() && ((ImageUploadModel) grid.getItemAtPosition(1)).IsValid());
        // The photo fills its cell; the remove mark keeps to a corner.
        View cell = grid.getChildAt(0);
        // Draws the first cell by hand and samples its centre. The first photo is the blue PNG,
        // which keeps its colour exactly, so a pure blue centre means the photo covers the cell
        // there and not the remove mark.
        Bitmap drawn = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(drawn));
        assertEquals(Color.BLUE, drawn.getPixel(cell.getWidth() / 2, cell.getHeight() / 2));
        PostModel post = publish(screen);
        assertEquals("春游照片", post.getContent());
        // The sizes must match the photos written at the start, in the same order, so each upload
        // keeps its width and height.
        AlbumPickerTest.assertStored(post.getImages(), new int[] {40, 30}, new int[] {24, 36});
    }

    @Test
    public void publishALinkFoundInTheClipboard() {
        ActivityHelper.copyToClipboard("http://www.sample-site.example/yuwen");
        CirclePostCreateActivity screen = open();
        // Gives the composer time to read the clipboard and show its popup offering the link.
        pass(1000);
        withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确定").performClick();
        // Confirming the offer starts the link screen for a result; the shadow only records the
        // intent, so the test launches that screen itself.
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        CircleLinkActivity link = launch(CircleLinkActivity.class, started);
        // Stands in for the web page reporting its title; the link screen is expected to finish by
        // itself within the 200 ms that follow.
        shadowOf((WebView) link.findViewById(R.id.webView)).getWebChromeClient().onReceivedTitle(null, "语文阅读");
        pass(200);
        assertTrue(link.isFinishing());
        // Delivers the link screen's result to the composer, which from then on holds a link post.
        shadowOf(screen).receiveResult(started, shadowOf(link).getResultCode(), shadowOf(link).getResultIntent());
        input(screen).setText("推荐给大家");
        PostModel post = publish(screen);
        assertEquals(PostModel.TYPE_LINK, post.getType());
        assertEquals("语文阅读", post.getLink().getTitle());
        assertEquals("http://www.sample-site.example/yuwen", post.getLink().getUrl());
    }

    @Test
    public void shareAKnownLinkFromTheLinkScreen() {
        // Gson's fromJson on a String parses leniently, so the unquoted keys and single quotes are
        // accepted.
        LinkModel known = new Gson().fromJson("{id: 1, title: '小学数学口算练习', url: 'http://www.sample-site.example/kousuan'}", LinkModel.class);
        CircleLinkActivity link = launch(CircleLinkActivity.class, new Intent().putExtra("EXTRA_MODEL", known).putExtra("EXTRA_MODE", 0));
        link.findViewById(R.id.layoutCircleLinkMenuShare).performClick();
        // Share starts the composer with the link already attached, so publishing without typing
        // still gives a link post carrying id 1.
        CirclePostCreateActivity screen = follow(CirclePostCreateActivity.class);
        PostModel post = publish(screen);
        assertEquals(PostModel.TYPE_LINK, post.getType());
        assertEquals(1, post.getLink().getId());
    }

    @Test
    public void emptyOrTooLongTextIsRefused() {
        CirclePostCreateActivity screen = open();
        // Text of spaces only counts as no content, and the toast asks for input.
        input(screen).setText("   ");
        screen.findViewById(R.id.buttonNavigationSubmit).performClick();
        pass(100);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast().trim());
        // Builds 4001 copies of one character; this is refused too, and the screen stays open.
        input(screen).setText(new String(new char[4001]).replace('\0', '字'));
        screen.findViewById(R.id.buttonNavigationSubmit).performClick();
        pass(500);
        assertFalse(screen.isFinishing());
        // Still four posts, so neither attempt reached the server.
        assertEquals(4, posts(1).size());
    }

    @Test
    public void leavingWithTextAsksFirst() {
        CirclePostCreateActivity screen = open();
        input(screen).setText("草稿");
        // With unsent text, Return shows a confirming popup instead of closing at once.
        screen.findViewById(R.id.buttonNavigationReturn).performClick();
        pass(500);
        assertFalse(screen.isFinishing());
        withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确定").performClick();
        pass(500);
        assertTrue(screen.isFinishing());
    }

    /**
     * Returns the view itself if it is a GridView, else the first GridView found depth-first in
     * child order, or null when there is none.
     */
    private static GridView firstGrid(android.view.View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                GridView found = firstGrid(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
