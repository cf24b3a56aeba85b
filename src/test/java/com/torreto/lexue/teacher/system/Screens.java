/*
 * Gives the system-screen tests shared ways to read what the app shows outside an activity's own
 * layout and to drive it the way a user would. popup and popupText scan the root views of every
 * window the app has added, newest first, so dialogs and popup windows are found without holding a
 * reference to them. toast reads Robolectric's latest toast, login fills in and submits the login
 * screen, and spin drags a wheel with synthetic touch events. captchaSentDuring captures
 * System.out while an action runs and pulls the code out of the printed SMS line. No helper keeps
 * state between calls.
 */
package com.torreto.lexue.teacher.system;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.torreto.lexue.teacher.AppDriver;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.user.UserLoginActivity;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Test helpers: the server start, toasts, views of the windows the app put up (popups), SMS lines. */
public final class Screens {
    /**
     * Only static helpers; never instantiated.
     */
    private Screens() {
    }

    /** The text of the latest toast, once the posted toasts have shown. */
    public static String toast() {
        // AppDriver.pass runs first so that a toast posted by the click just made is the one
        // counted as latest.
        AppDriver.pass(10);
        String text = ShadowToast.getTextOfLatestToast();
        // Null when no toast has been shown yet; trimmed so tests can compare against the exact
        // message.
        return text == null ? null : text.trim();
    }

    /** The shown view with that id in the newest window that holds one, or null. */
    public static View popup(int id) {
        // mViews is the private list in WindowManagerGlobal of the root views of all added
        // windows, in the order they were added; reflection is used because there is no public
        // accessor.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        // Walks backwards so the newest window wins, e.g. a confirm dialog over the activity that
        // opened it, when both hold a view with the same id.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = roots.get(i).findViewById(id);
            // isShown requires the view and all its ancestors to be visible and attached, so a
            // hidden or dismissed view with the same id in an older window is skipped.
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    /** The shown view in a popup whose text is that text, or null. */
    public static View popupText(String text) {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = withText(roots.get(i), text);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * Depth-first search that returns the first shown TextView (including subclasses such as
     * Button and EditText) whose text equals the given text exactly; text must be non-null because
     * equals is called on it.
     */
    private static View withText(View view, String text) {
        // A hidden view hides its whole subtree, so the search stops here instead of descending.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are tried in index order, so an earlier sibling wins over a later one with
            // the same text.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Logs a stand-in user in through the login screen and waits for the session. */
    public static void login(String phone, String password) {
        UserLoginActivity login = AppDriver.launch(UserLoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.textUserLoginName)).setText(phone);
        ((EditText) login.findViewById(R.id.textUserLoginPassword)).setText(password);
        login.findViewById(R.id.buttonUserLoginSubmit).performClick();
        // The login screen finishing is taken as the sign that the login went through.
        AppDriver.runUntil(login::isFinishing);
        // Drains the queue of started activities so a later nextStarted or follow does not see the
        // screen the login opened.
        while (AppDriver.nextStarted() != null) {
        }
    }

    /** Drags a wheel the way a finger does until it stands on that item. */
    public static void spin(View wheel, int item, java.util.function.IntSupplier current) {
        float y = 200;
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state; times stay
        // 0 and x stays at 10 for the whole gesture.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        // The finger moves up (y falls) when the target index is above the current one: current 2,
        // item 5 gives step -4, so y goes 196, 192, 188 and so on.
        int step = current.getAsInt() < item ? -4 : 4;
        // Stops once the supplier reports the target item, or after 20000 moves so a wheel that
        // never reaches it cannot hang the test; spin then returns without error and the caller
        // must check the position itself.
        for (int n = 0; n < 20000 && current.getAsInt() != item; n++) {
            y += step;
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        // The finger is lifted even when the move limit was hit, so the wheel is not left
        // mid-drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** Runs the action and returns the captcha the stand-in "sent" to that phone meanwhile. */
    public static String captchaSentDuring(String phone, Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        // Auto-flush makes every println reach the buffer before it is read below.
        System.setOut(new PrintStream(copy, true));
        try {
            action.run();
        } finally {
            // Restored in finally so an exception from the action does not leave later output
            // going into the buffer.
            System.setOut(out);
        }
        // The phone goes into the pattern as is, so it must be plain digits, as the callers pass;
        // a printed line "[SMS] captcha for 13900000009: 482913" yields "482913". find takes the
        // first matching line, and the result is null when none was printed.
        Matcher m = Pattern.compile("\\[SMS] captcha for " + phone + ": (\\d+)").matcher(copy.toString());
        return m.find() ? m.group(1) : null;
    }
}
