/*
 * Helpers that dismiss the soft keyboard, either on its own or just before a screen closes.
 */
package com.torreto.lexue.teacher.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ActivityUtil {

	public static void hideSoftKeyboard(Activity activity) {
		View focus = activity.getCurrentFocus();
		// Without a focused view there is no window token to pass, so nothing is hidden.
		if (focus != null) {
			InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/**
	 * Puts the keyboard away and finishes the screen.
	 */
	public static void finishActivity(Activity activity) {
		// The keyboard is hidden first, while the focused view still exists.
		hideSoftKeyboard(activity);
		activity.finish();
	}
}
