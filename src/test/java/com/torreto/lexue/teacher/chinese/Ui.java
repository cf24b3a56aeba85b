/*
 * Static helpers the reading tests use to act as a user on Robolectric views: read a TextView, tap
 * an adapter row, read the latest toast after pending main-looper work runs, and drag the year
 * wheel of a date popup. pickLaterDate needs the popup already showing, as after a click on a
 * deadline field.
 */
package com.torreto.lexue.teacher.chinese;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What a user does on the reading and analysis screens: taps rows, drags date wheels, reads toasts. */
public final class Ui {
    private Ui() {
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a row of a list or grid, bound the way the list binds it. */
    public static void tap(AdapterView<?> list, int pos) {
        // The row view comes from the adapter, and pos is passed as both position and id, so a
        // listener keyed on either gets the same number.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
    }

    /** The text of the latest toast (ToastUtils posts it to the main looper and pads it). */
    public static String toast() {
        // Toasts are posted to the main looper, so it is idled first; otherwise an earlier toast
        // would be read. Null means no toast was shown.
        shadowOf(Looper.getMainLooper()).idle();
        String text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.trim();
    }

    /** Drags a date wheel up by some items, as a finger does. */
    public static void drag(View wheel) {
        // A down at y 300, a move to y 150 after 50 ms and an up 50 ms later, all at x 10, form a
        // quick upward drag of 150 pixels.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 150, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 150, 0));
    }

    /** Picks a date in another year in the showing date popup and confirms it. */
    public static void pickLaterDate() {
        // The most recently shown popup of the application is taken; the assertion makes a missing
        // popup fail here rather than on a null view.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        drag(popup.getContentView().findViewById(R.id.year));
        popup.getContentView().findViewById(R.id.popAgreeBtn).performClick();
    }
}
