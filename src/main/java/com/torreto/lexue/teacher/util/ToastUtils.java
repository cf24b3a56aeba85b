/*
 * Shows toast messages through one shared Toast that every call reuses, changing its text,
 * duration and gravity before posting a ToastTask to the main looper to show it.
 */
package com.torreto.lexue.teacher.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.application.LeXue;

public class ToastUtils {
    public static final int DEFAULT_DURATION_MS = 5000; // 5seconds

    /**
     * Package-visible so ToastTask can show it; created on the first call and kept afterwards.
     */
    static Toast currentToast;
    /**
     * The gravity and offsets the toast had when first made, restored whenever a call passes
     * gravity 0.
     */
    private static int savedGravity;
    private static int savedXOffset;
    private static int savedYOffset;

    private static final String networkErrorMessage = LeXue.getInstance().getString(R.string.api_error_network);
    private static final String parseErrorMessage = LeXue.getInstance().getString(R.string.api_error_parse);

    /**
     * 显示Toast，持续时间为{@link #DEFAULT_DURATION_MS}ms
     */
    public static synchronized void showToast(String message) {
        showToastDuration(message, DEFAULT_DURATION_MS);
    }

    /**
     * 显示Toast，持续指定时间ms
     */
    public static synchronized void showToastDuration(String message, int duration) {
        showToastAt(message, duration, 0);
    }

    /**
     * 显示Toast，指定位置
     */
    public static synchronized void showToastWithGravity(String message, int gravity) {
        showToastAt(message, DEFAULT_DURATION_MS, gravity);
    }

    /**
     * 显示Toast，持续指定时间ms，指定位置
     */
    public static synchronized void showToastAt(String message, int duration, int gravity) {
        // Pads the message with one space on each side, so "OK" becomes " OK ".
        message = String.format(" %1$s ", message);
        if (null == currentToast) {
            currentToast = Toast.makeText(LeXue.getAppContext(), message, duration);
            savedGravity = currentToast.getGravity();
            savedXOffset = currentToast.getXOffset();
            savedYOffset = currentToast.getYOffset();
        } else {
            currentToast.setText(message);
            currentToast.setDuration(duration);
        }
        // Any positive gravity is applied with zero offsets; 0 restores the saved default
        // position.
        if (gravity > 0) {
            currentToast.setGravity(gravity, 0, 0);
        } else {
            currentToast.setGravity(savedGravity, savedXOffset, savedYOffset);
        }
        // Only show is posted, while text and gravity are set at once, so if two calls run before
        // the post executes, both shows display the second message.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ToastTask());
    }

    /**
     * 弹出网络错误Toast
     */
    public static synchronized void showNetworkError() {
        showToastDuration(networkErrorMessage, DEFAULT_DURATION_MS);
    }

    /**
     * 弹出解析错误Toast
     */
    public static synchronized void showParseError() {
        showToastDuration(parseErrorMessage, DEFAULT_DURATION_MS);
    }
}
