/*
 * Reads the window roots held by Android's global window manager, so tests can reach popup windows
 * that are not dialogs. It also gathers every text shown inside one of them, walking the view tree
 * from its root.
 */
package com.torreto.lexue.teacher.hub;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The windows on the screen, for popups that are no dialogs. */
final class Windows {
    private Windows() {
    }

    /** The root view of the topmost window (the latest popup shown). */
    static View top() {
        // Windows are listed in the order they were added, so the last one is topmost. With no
        // windows at all, get throws IndexOutOfBoundsException.
        List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        return views.get(views.size() - 1);
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /**
     * Walks depth-first, parent before children, so texts come in layout order. Buttons are
     * TextViews, so their labels are gathered too.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
