/*
 * Static helpers that read the view tree the way a person sees it. collect walks depth first,
 * skips any view that is not VISIBLE together with its subtree, and puts '|' after each TextView's
 * text. rowText and tapRow build rows fresh from the adapter, and await and toast wrap
 * AppDriver.runUntil.
 */
package com.torreto.lexue.teacher.homework;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

/** Finds what a person sees on a screen of this area. */
final class Views {
    private Views() {
    }

    /**
     * Depth-first search for the first visible TextView whose text equals the given one exactly.
     * Unlike collect, it still searches the children of an invisible group. Null means nothing
     * matched.
     */
    static View withText(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the condition while the screen's clock runs on (refreshes start with a delay). */
    static void await(java.util.function.BooleanSupplier condition) {
        // Each check first advances the clock 50 ms, so delayed work keeps moving while the wait
        // lasts.
        com.torreto.lexue.teacher.AppDriver.runUntil(() -> {
            com.torreto.lexue.teacher.AppDriver.pass(50);
            return condition.getAsBoolean();
        });
    }

    /** The latest toast's text as the person reads it (ToastUtils pads it with spaces). */
    static String toast() {
        // An always-true condition only lets runUntil process pending work before the toast is
        // read. No toast gives an empty string.
        com.torreto.lexue.teacher.AppDriver.runUntil(() -> true);
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text == null ? "" : text.trim();
    }

    static View withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /** Taps the row of a list or grid as the person would, by its adapter position. */
    static void tapRow(AdapterView<?> list, int position) {
        // Builds a fresh view for the position and passes it with the adapter's id, firing the
        // list's OnItemClickListener as a real tap would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }

    /** The adapter's rows, made as the list makes them, for their texts. */
    static String rowText(AdapterView<?> list, int position) {
        StringBuilder out = new StringBuilder();
        // With a null convertView a new row is built, not one taken from the screen.
        collect(list.getAdapter().getView(position, null, list), out);
        return out.toString();
    }

    /** The texts a person sees in that part of the screen. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /**
     * Buttons are TextViews, so their labels are collected too. For example, visible texts a and b
     * give "a|b|".
     */
    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
