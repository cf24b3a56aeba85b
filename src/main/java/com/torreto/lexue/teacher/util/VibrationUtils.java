/*
 * Gives a short haptic tap through the system Vibrator, looked up once and cached.
 */
package com.torreto.lexue.teacher.util;

import android.content.Context;
import android.os.Vibrator;

import com.torreto.lexue.teacher.application.LeXue;

public class VibrationUtils {
    private static final int VIBRATE_DURATION_MS = 50;

    private static Vibrator vibrator;

    private static Vibrator getVibrator() {
        if (null == vibrator) {
            vibrator = (Vibrator) LeXue.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
        return vibrator;
    }

    public static void vibrateShort() {
        // Pattern {0, 50}: no delay, then 50 ms of vibration; repeat index -1 plays it once.
        getVibrator().vibrate(new long[]{0, VIBRATE_DURATION_MS}, -1);
    }
}
