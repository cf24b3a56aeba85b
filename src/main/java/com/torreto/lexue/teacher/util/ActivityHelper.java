/*
 * Static helpers that screens call directly; none of them keep state between calls. System
 * services are mostly reached through LeXue.getAppContext(), while starting another screen needs
 * the caller's Activity or Fragment. Launches that may find no app to handle them catch the
 * failure and show a toast instead. The camera helpers return the output uri, which the caller
 * keeps so it can read the photo when the result comes back.
 */
package com.torreto.lexue.teacher.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torreto.lexue.teacher.activity.maininterface.MainFragmentActivity;
import com.torreto.lexue.teacher.application.AppConfig;
import com.torreto.lexue.teacher.application.LeXue;

import java.io.File;
import java.io.FileInputStream;
import java.util.Locale;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class ActivityHelper {
    /**
     * Returned by getMaxTextureSize when EGL reports no positive size.
     */
    private static final int DEFAULT_TEXTURE_SIZE = 2048;

    public static String getProcessName() {
        // Matches this process's pid against the running app processes first.
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) LeXue.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // Falls back to the kernel's record of the process.
        try {
            // cmdline holds the process name ended by a zero byte, and at most 256 bytes are read.
            FileInputStream in = new FileInputStream("/proc/self/cmdline");
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            in.close();
            // Scans up to the first zero byte, e.g. the bytes of a.b:x followed by 0 give a.b:x; a
            // read that returns nothing leaves end at 0 and gives an empty string.
            int end = 0;
            while (end < length && buffer[end] != 0) end++;
            return new String(buffer, 0, end);
        } catch (Exception e) {
            // Any I/O failure falls back to the package name, which is also the main process's
            // default name.
            return LeXue.getAppContext().getPackageName();
        }
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Fills in the usable display area, which leaves out system decorations such as a
        // navigation bar.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static int getStatusBarHeight(Context context) {
        // Gives 0 when the platform has no such resource.
        return getSystemDimension(context, "status_bar_height");
    }

    /**
     * 0 when the screen has no navigation bar (the real height equals the usable height).
     */
    public static int getNavBarHeight(Activity activity) {
        DisplayMetrics real = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        // Compares the full and the usable height, e.g. real 2340 against usable 2214 returns the
        // platform's navigation_bar_height dimension rather than the 126 px difference.
        return real.heightPixels > getDisplayMetrics(activity).heightPixels ? getSystemDimension(activity, "navigation_bar_height") : 0;
    }

    private static int getSystemDimension(Context context, String name) {
        // Looks the platform's own dimen up by name; id 0 means it does not exist.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Largest texture side the GPU takes; 2048 when EGL cannot be asked.
     */
    public static int getMaxTextureSize() {
        // Stays 0 if any EGL step throws, and 0 picks the default.
        int maxSize = 0;
        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            // The display must be initialized before its configs can be listed.
            egl.eglInitialize(display, new int[2]);
            int[] count = new int[1];
            // The first call, with a null array, only fills count; the second fetches that many
            // configs.
            egl.eglGetConfigs(display, null, 0, count);
            EGLConfig[] configs = new EGLConfig[count[0]];
            egl.eglGetConfigs(display, configs, count[0], count);
            int[] value = new int[1];
            for (EGLConfig config : configs) {
                // Takes the largest maximum pbuffer width among all configs as the size limit.
                egl.eglGetConfigAttrib(display, config, EGL10.EGL_MAX_PBUFFER_WIDTH, value);
                maxSize = Math.max(maxSize, value[0]);
            }
            // Releases the display on success; an earlier throw skips this.
            egl.eglTerminate(display);
        } catch (Throwable ignored) {
        }
        return maxSize > 0 ? maxSize : DEFAULT_TEXTURE_SIZE;
    }

    /**
     * Tells the user that the screen was opened without the data it needs; the caller then
     * finishes.
     */
    public static void showInvalidArguments(Activity activity) {
        ToastUtils.showToast("参数错误，无法打开页面");
    }

    public static void launchMain(Activity activity) {
        launchActivity(activity, MainFragmentActivity.class);
    }

    public static void launchActivity(Activity activity, Class<?> clazz) {
        // A plain intent with no extras or flags.
        activity.startActivity(new Intent(activity, clazz));
    }

    public static void showKeyboard(View view) {
        // The input method shows for the focused view, so focus is requested first; SHOW_IMPLICIT
        // is a request the system may ignore.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Takes the view's window token, so any attached view in the window will do; flags are 0.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void callPhone(Activity activity, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        startSafely(activity, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void openUrl(Activity activity, String url) {
        // Uri.parse accepts any string; a link that no app can open ends in startSafely's toast.
        startSafely(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void startSafely(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast("没有可以打开的应用");
        }
    }

    public static void copyToClipboard(String text) {
        ClipboardManager manager = (ClipboardManager) LeXue.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is null; only the text is stored.
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static String getClipboardText() {
        ClipboardManager manager = (ClipboardManager) LeXue.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager.getPrimaryClip();
        // Null when the clipboard is empty or its first item holds no text, e.g. an item that
        // carries only a uri.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString();
    }

    /**
     * True when the network answers; requests wait for it.
     */
    public static boolean isReady() {
        ConnectivityManager manager = (ConnectivityManager) LeXue.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Reports only whether the active network is connected; a missing manager or no active
        // network gives false.
        return info != null && info.isConnected();
    }

    public static boolean isExternalStorageMounted() {
        // Only the fully mounted state counts; a read-only mount returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Lets the gallery see a saved file.
     */
    public static void scanFile(String path) {
        // Mime type and completion callback are null, so the scanner works out the type and the
        // call returns without waiting.
        MediaScannerConnection.scanFile(LeXue.getAppContext(), new String[]{path}, null, null);
    }

    /**
     * A new file path in the capture directory, for the camera to write to.
     */
    public static String getCameraFilePath() {
        // Makes sure the directory exists before a name in it is handed out.
        new File(AppConfig.CAPTURE_DIR).mkdirs();
        // The name is the current time in milliseconds, e.g. 1234 gives CAPTURE_DIR followed by
        // 1234.jpg; CAPTURE_DIR is joined without a separator, so it must end with one.
        return String.format(Locale.getDefault(), "%1$s%2$d.jpg", AppConfig.CAPTURE_DIR, System.currentTimeMillis());
    }

    /**
     * Starts the camera writing to a new capture file and returns that file's uri as a string.
     */
    public static String openCamera(Activity activity, int requestCode) {
        // Built before the launch and returned even when the launch fails, so the file may never
        // be written.
        String uri = Uri.fromFile(new File(getCameraFilePath())).toString();
        try {
            activity.startActivityForResult(cameraIntent(uri), requestCode);
        } catch (RuntimeException e) {
            showCameraError();
        }
        return uri;
    }

    public static String openCameraForFragment(Fragment fragment, int requestCode) {
        // Same as openCamera, but the result goes to the fragment's onActivityResult.
        String uri = Uri.fromFile(new File(getCameraFilePath())).toString();
        try {
            fragment.startActivityForResult(cameraIntent(uri), requestCode);
        } catch (RuntimeException e) {
            showCameraError();
        }
        return uri;
    }

    private static Intent cameraIntent(String uri) {
        // EXTRA_OUTPUT makes the camera write the full image to that file instead of returning a
        // thumbnail.
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse(uri));
    }

    public static void showCameraError() {
        ToastUtils.showToast("无法打开相机");
    }

    public static void openAlbum(Activity activity, int requestCode) {
        try {
            activity.startActivityForResult(albumIntent(), requestCode);
        } catch (ActivityNotFoundException e) {
            // The toast is the only result when no gallery app can pick.
            ToastUtils.showToast("没有可以打开的相册");
        }
    }

    public static void openAlbumForFragment(Fragment fragment, int requestCode) {
        try {
            fragment.startActivityForResult(albumIntent(), requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast("没有可以打开的相册");
        }
    }

    private static Intent albumIntent() {
        // Picks from the shared image collection; the result's data uri points to the chosen
        // image.
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
    }
}
