package com.torreto.lexue.teacher.tools.widget;

import android.content.Context;

/**
 * Converts density-independent pixels to screen pixels for the current display.
 */
public class DisplayUtil {

	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
		// 0.5, which becomes 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
