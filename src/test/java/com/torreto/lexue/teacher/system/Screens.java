package com.torreto.lexue.teacher.system;

import android.view.View;
import android.view.WindowManagerGlobal;

import com.torreto.lexue.teacher.AppDriver;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Test helpers: the server start, toasts, views of the windows the app put up (popups), SMS lines. */
public final class Screens {
    private Screens() {
    }

    /** AppDriver.startServer, waiting while another test run on this machine holds the port. */
    public static void startServer() {
        long end = System.currentTimeMillis() + 600000;
        while (true) {
            try {
                AppDriver.startServer();
                return;
            } catch (IllegalStateException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException x) {
                    throw new AssertionError(x);
                }
            }
        }
    }

    /** The text of the latest toast, once the posted toasts have shown. */
    public static String toast() {
        AppDriver.pass(10);
        String text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.trim();
    }

    /** The shown view with that id in the newest window that holds one, or null. */
    public static View popup(int id) {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = roots.get(i).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    /** Runs the action and returns the captcha the stand-in "sent" to that phone meanwhile. */
    public static String captchaSentDuring(String phone, Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        System.setOut(new PrintStream(copy, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        Matcher m = Pattern.compile("\\[SMS] captcha for " + phone + ": (\\d+)").matcher(copy.toString());
        return m.find() ? m.group(1) : null;
    }
}
