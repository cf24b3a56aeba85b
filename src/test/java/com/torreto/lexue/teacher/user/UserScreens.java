/*
 * Helpers shared by the user tests. A static block copies everything written to System.out into a
 * buffer, and captchaFor polls that buffer for the SMS code the server prints. The other helpers
 * poll through AppDriver.runUntil until popups, toasts or list rows appear, and find, read or
 * click views by their text. watchPrints must run before the code is requested, so that older
 * prints cannot match.
 */
package com.torreto.lexue.teacher.user;

import static com.torreto.lexue.teacher.AppDriver.runUntil;

import android.widget.PopupWindow;

import static org.robolectric.Shadows.shadowOf;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Test helpers of the user screens: the captcha the stand-in prints, popups and toasts. */
final class UserScreens {
    /**
     * Holds every byte printed since the class loaded or since the last reset. It is guarded by
     * its own lock, because the server may print on another thread while a test reads.
     */
    private static final ByteArrayOutputStream PRINTED = new ByteArrayOutputStream();

    static {
        // Keeps the original stream so that output still reaches the console, while each byte is
        // also copied into PRINTED. The true argument turns on auto-flush.
        final PrintStream out = System.out;
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (PRINTED) {
                    PRINTED.write(b);
                }
            }
        }, true));
    }

    private UserScreens() {
    }

    /** Starts keeping what the stand-in prints (call before a captcha is requested). */
    static void watchPrints() {
        synchronized (PRINTED) {
            PRINTED.reset();
        }
    }

    /** Waits for the next SMS captcha the stand-in prints for the phone, and returns it. */
    static String captchaFor(String phone) {
        // \R needs the line break after the digits, so a code is only taken once it has been
        // printed in full.
        Pattern p = Pattern.compile("\\[SMS\\] captcha for " + phone + ": (\\d+)\\R");
        final String[] code = new String[1];
        runUntil(() -> {
            synchronized (PRINTED) {
                Matcher m = p.matcher(PRINTED.toString());
                // Keeps the last match, so the newest code wins when several were printed for the
                // phone.
                while (m.find()) {
                    code[0] = m.group(1);
                }
                if (code[0] != null) {
                    // The buffer is cleared once a code is found, so the next call waits for a
                    // newly printed code.
                    PRINTED.reset();
                }
            }
            return code[0] != null;
        });
        return code[0];
    }

    /** Waits for a toast with that text. */
    static void toastShown(String text) {
        // The toast text is trimmed, so padding around it does not fail the match.
        runUntil(() -> ShadowToast.getTextOfLatestToast() != null && text.equals(ShadowToast.getTextOfLatestToast().trim()));
    }

    /** The texts a person sees in the popup. */
    static java.util.List<String> popupTexts(PopupWindow popup) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        collect(popup.getContentView(), texts);
        return texts;
    }

    /**
     * Skips invisible views and everything under them, and adds only non-empty texts, so the list
     * holds what is actually on screen.
     */
    private static void collect(android.view.View view, java.util.List<String> texts) {
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) {
            texts.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The latest popup window shown, once one shows. */
    static PopupWindow popup() {
        runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
    /** Clicks the list row whose text contains the given text. */
    static void clickRow(android.widget.AdapterView<?> list, String text) {
        // The rows may load after the screen opens, so this waits until a matching row exists.
        runUntil(() -> rowOf(list, text) >= 0);
        int row = rowOf(list, text);
        list.performItemClick(null, row, list.getItemIdAtPosition(row));
    }

    static int rowOf(android.widget.AdapterView<?> list, String text) {
        // Header positions come first in a ListView, so the search starts after them. The
        // positions still count the headers, which matches getItemAtPosition and the list's
        // adapter.
        int first = list instanceof android.widget.ListView ? ((android.widget.ListView) list).getHeaderViewsCount() : 0;
        for (int i = first; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            // The item's own toString is tried first, and then the texts of a row view built by
            // the adapter.
            if (item != null && String.valueOf(item).contains(text)) {
                return i;
            }
            android.view.View v = list.getAdapter().getView(i, null, list);
            java.util.List<String> texts = new java.util.ArrayList<>();
            collectAll(v, texts);
            if (texts.stream().anyMatch(t -> t.contains(text))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Unlike collect, this also takes hidden views and empty texts, because a row built off screen
     * is never laid out.
     */
    private static void collectAll(android.view.View v, java.util.List<String> texts) {
        if (v instanceof android.widget.TextView) {
            texts.add(((android.widget.TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collectAll(((android.view.ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    /** The row view the list shows for that text, built by its adapter. */
    static android.view.View row(android.widget.AdapterView<?> list, String text) {
        runUntil(() -> rowOf(list, text) >= 0);
        // Returns a new view from the adapter, not the one on screen. Its click listeners are set
        // the same way.
        return list.getAdapter().getView(rowOf(list, text), null, list);
    }

    /** Clicks the view under root that shows the text (or the nearest clickable parent). */
    static void clickText(android.view.View root, String text) {
        android.view.View v = find(root, text);
        // Climbs from the text to the nearest parent that has a click listener. It stops at the
        // top of the view tree.
        while (!v.hasOnClickListeners() && v.getParent() instanceof android.view.View) {
            v = (android.view.View) v.getParent();
        }
        v.performClick();
    }

    private static android.view.View find(android.view.View root, String text) {
        // Needs an exact match of the whole text, unlike rowOf, which matches a part.
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
