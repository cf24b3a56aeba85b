/*
 * Opens the image viewer on images served by the test server and drives it with touches.
 * shownImage reaches the current page's fragment through the pager's adapter and waits for its
 * progress view to go, so touches land on a loaded image. A press held for a second and then
 * released offers saving, and a quick press and release closes the viewer. The saved file is
 * compared byte for byte with what the server serves.
 */
package com.torreto.lexue.teacher.common;

import static com.torreto.lexue.teacher.AppDriver.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.common.ImageViewerActivity;
import com.torreto.lexue.teacher.system.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/** The full-screen image viewer: paging through images, saving one with a long press, closing with a tap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewerTest {
    /**
     * Images the test server serves over HTTP; the viewer loads them from there.
     */
    private static final String FIRST = "http://127.0.0.1:8090/files/qr-u-20000001.png";
    private static final String SECOND = "http://127.0.0.1:8090/files/qr-c-100001.png";

    @Before
    public void setUp() {
        startServer();
    }

    @After
    public void tearDown() {
        stopServer();
    }

    private static ImageViewerActivity open(String... urls) {
        return launch(ImageViewerActivity.class, new Intent().putExtra(ImageViewerActivity.EXTRA_IMAGE_URLS, urls));
    }

    /** The image of the page shown, once it has loaded. */
    private static View shownImage(ImageViewerActivity viewer) {
        ViewPager pager = viewer.findViewById(R.id.pagerImageViewer);
        PagerAdapter adapter = pager.getAdapter();
        // instantiateItem hands back the fragment for the page shown, and the page view is taken
        // from it.
        View page = ((Fragment) adapter.instantiateItem(pager, pager.getCurrentItem())).getView();
        runUntil(() -> page.findViewById(R.id.viewImageViewerFragmentProgress).getVisibility() == View.GONE);
        return page.findViewById(R.id.imageImageViewerFragment);
    }

    private static void touch(View view, int action) {
        // Down time and event time are the same instant, and the touch lands at (20, 20) inside
        // the image with no modifier keys.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 20, 20, 0));
    }

    @Test
    public void swipeToTheSecondImageAndSaveIt() throws Exception {
        // Saving needs external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ImageViewerActivity viewer = open(FIRST, SECOND);
        // One indicator dot for each image URL.
        assertEquals(2, ((RadioGroup) viewer.findViewById(R.id.layoutImageViewerPoint)).getChildCount());
        ((ViewPager) viewer.findViewById(R.id.pagerImageViewer)).setCurrentItem(1);
        View image = shownImage(viewer);
        touch(image, MotionEvent.ACTION_DOWN);
        // Holding for a second between down and up makes the press a long press, which opens the
        // save popup.
        pass(1000);
        touch(image, MotionEvent.ACTION_UP);
        Screens.popupText("保存到手机").performClick();
        runUntil(() -> Screens.toast() != null);
        String toast = Screens.toast();
        assertTrue(toast, toast.startsWith("已保存到"));
        try (InputStream served = new URL(SECOND).openStream()) {
            // The toast is a four-character prefix followed by the path, so substring(4) is the
            // saved file's path.
            assertTrue(Arrays.equals(served.readAllBytes(), Files.readAllBytes(Paths.get(toast.substring(4)))));
        }
    }

    @Test
    public void manyImagesShowACounterAndATapCloses() {
        String[] urls = new String[12];
        Arrays.fill(urls, FIRST);
        ImageViewerActivity viewer = open(urls);
        TextView counter = viewer.findViewById(R.id.textImageViewerCount);
        assertEquals("1 / 12", counter.getText().toString());
        ((ViewPager) viewer.findViewById(R.id.pagerImageViewer)).setCurrentItem(2);
        // The counter counts from one: item 2 shows "3 / 12".
        assertEquals("3 / 12", counter.getText().toString());
        View image = shownImage(viewer);
        touch(image, MotionEvent.ACTION_DOWN);
        // With no pause between down and up the touch is a tap, and a tap closes the viewer.
        touch(image, MotionEvent.ACTION_UP);
        pass(500);
        assertTrue(viewer.isFinishing());
    }
}
