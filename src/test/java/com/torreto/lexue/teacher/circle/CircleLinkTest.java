/*
 * Opens the in-app browser for a link built from JSON and drives its menu under a per-test server
 * and login. openLoaded checks the URL was loaded and the menu button stays hidden until the
 * chrome client reports full progress and 2.5 s pass, then opens the menu, so every test starts
 * with it showing. Tests then copy the address, favorite the link twice, and open it in an outside
 * browser.
 */
package com.torreto.lexue.teacher.circle;

import static com.torreto.lexue.teacher.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.circle.CircleLinkActivity;
import com.torreto.lexue.teacher.model.LinkModel;
import com.torreto.lexue.teacher.util.ActivityHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The in-app browser of a shared link and its menu. */
@RunWith(RobolectricTestRunner.class)
public class CircleLinkTest {
    private static final String URL = "http://www.sample-site.example/kousuan";

    @Before
    public void setUp() {
        startServer();
        loginAsTeacher();
    }

    @After
    public void tearDown() {
        stopServer();
    }

    private CircleLinkActivity openLoaded() {
        // Gson's reader accepts the unquoted names and single quotes in this JSON.
        LinkModel link = new Gson().fromJson("{id: 1, title: '小学数学口算练习', url: '" + URL + "'}", LinkModel.class);
        CircleLinkActivity screen = launch(CircleLinkActivity.class, new Intent().putExtra("EXTRA_MODEL", link).putExtra("EXTRA_MODE", 0));
        WebView web = (WebView) screen.findViewById(R.id.webView);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, screen.findViewById(R.id.buttonNavigationButton).getVisibility());
        // Robolectric's WebView never loads a page, so full progress is reported by hand before
        // time passes and the menu button appears.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        pass(2500);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.buttonNavigationButton).getVisibility());
        screen.findViewById(R.id.buttonNavigationButton).performClick();
        pass(500);
        return screen;
    }

    @Test
    public void copyTheLinksAddress() {
        // The clipboard is emptied first, so finding the URL there afterwards proves the menu
        // copied it.
        ActivityHelper.copyToClipboard("");
        CircleLinkActivity screen = openLoaded();
        screen.findViewById(R.id.layoutCircleLinkMenuPaste).performClick();
        assertEquals(URL, ActivityHelper.getClipboardText());
    }

    @Test
    public void favoriteTheLinkOnce() {
        CircleLinkActivity screen = openLoaded();
        screen.findViewById(R.id.layoutCircleLinkMenuFavorite).performClick();
        // String.valueOf turns a missing toast into the text null, so polling before any toast
        // never throws.
        runUntil(() -> "收藏成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()).trim()));
        pass(1000);
        // The menu is reopened before the second favorite, which must report the link as already
        // saved.
        screen.findViewById(R.id.buttonNavigationButton).performClick();
        pass(500);
        screen.findViewById(R.id.layoutCircleLinkMenuFavorite).performClick();
        runUntil(() -> "已经收藏过了".equals(String.valueOf(ShadowToast.getTextOfLatestToast()).trim()));
    }

    @Test
    public void openTheLinkInTheBrowser() {
        CircleLinkActivity screen = openLoaded();
        screen.findViewById(R.id.layoutCircleLinkMenuBrowser).performClick();
        // The browser item starts an ACTION_VIEW intent whose data is the link's URL.
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(URL, view.getDataString());
    }
}
