/*
 * Finds text across every window the app has open and acts on it. Windows come from the
 * framework's private WindowManagerGlobal list, newest first, so a dialog or popup is searched
 * before the screen under it. find does an exact, depth-first search that skips hidden subtrees.
 * waitFor and tap poll through runUntil and pass until the text shows. tap then climbs to whatever
 * view handles the click.
 */
package com.torreto.lexue.teacher.notice;

import static com.torreto.lexue.teacher.AppDriver.*;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Finds and taps texts in every open window (screens, dialogs, popups), the newest window first. */
public final class Screens {
    private Screens() {
    }

    public static List<View> windows() {
        // Copies the framework's list before reversing it, so the reversal never reorders the
        // framework's own list. The framework adds newest last, so after the reversal index 0 is
        // the newest window.
        List<View> views = new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
        java.util.Collections.reverse(views);
        return views;
    }

    /** The shown view with exactly that text, in the newest window that has one, or null. */
    public static TextView find(String text) {
        for (View root : windows()) {
            TextView found = find(root, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static TextView find(View view, String text) {
        // A hidden view hides its whole subtree, so the search stops there and never returns text
        // the user cannot see.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Needs an exact match, unlike waitFor, which accepts the text inside a longer one.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits (letting delayed posts such as list deliveries run) until the screen shows each text (within a longer one, too). */
    public static void waitFor(android.app.Activity activity, String... texts) {
        runUntil(() -> {
            pass(100);
            List<String> shown = visibleTexts(activity);
            for (String text : texts) {
                if (shown.stream().noneMatch(t -> t.contains(text))) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Waits for the text to show, then taps it (or the nearest tappable view holding it). */
    public static void tap(String text) {
        runUntil(() -> {
            pass(100);
            return find(text) != null;
        });
        View view = find(text);
        // Climbs until it finds a view with a click listener, or runs out of View parents. In the
        // second case the topmost view reached gets the click.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            // Rows of a list or grid react through the adapter view's item click, not through
            // their own listener. So the row's position is looked up and an item click is sent
            // instead.
            if (view.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
