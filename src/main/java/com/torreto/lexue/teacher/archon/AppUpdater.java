/*
 * Checks the server for a newer version, asks the user through a dialog, then downloads and
 * installs the APK. checkUpdate hands off to UpdateCheckCallback, which calls showUpdateDialog.
 * The dialog's confirm button calls downloadApk, and its ApkDownloadCallback reports back through
 * postProgress, cancelProgress and installApk. The static downloading and progressThrottled flags
 * and the handler are shared by those classes. This allows only one download at a time, and
 * initProgressHandler must have run before any progress callback touches the handler.
 */
package com.torreto.lexue.teacher.archon;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.AppConfig;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.model.VersionModel;
import com.torreto.lexue.teacher.ui.dialog.MessageDialog;
import com.torreto.lexue.teacher.util.ActivityHelper;
import com.torreto.lexue.teacher.util.DownloadUtils;
import com.torreto.lexue.teacher.util.FileCopyUtils;
import com.torreto.lexue.teacher.util.NotificationHelper;
import com.torreto.lexue.teacher.util.PasswordEncoder;
import com.torreto.lexue.teacher.util.ToastUtils;

import java.io.File;
import java.util.Locale;

public class AppUpdater {
    private static final String saveDir = AppConfig.UPDATE_DIR;
    private static final String APK_FILE_FORMAT = "update_%1$s.apk";

    /**
     * Used as a format string whose only argument is the percent, filled in by downloadApk and
     * ApkDownloadCallback.
     */
    static final String DOWNLOADING_TEXT = LeXue.getAppContext().getString(R.string.notification_content_download);

    /**
     * Set by downloadApk and cleared by ApkDownloadCallback on error or success; while it is true,
     * a further download request only shows a toast.
     */
    static boolean downloading = false;
    // set while a notification update is pending, so progress is shown at most once per interval
    static boolean progressThrottled = false;

    private static Handler handler;
    private static Runnable progressRunnable;
    private static final int PROGRESS_INTERVAL_MS = 250;

    public interface UpdateResultCallback {
        void onResult(boolean needUpdate);
    }

    public static void checkUpdate(Activity activity, final UpdateResultCallback callback) {
        DataService.System.checkUpdate(new UpdateCheckCallback(activity, callback));
    }

    static void showUpdateDialog(Activity activity, final VersionModel version) {
        // When the minimum version from getLimited is newer than the running version, the dialog
        // gets no cancel listener and confirming also finishes the activity.
        final boolean forceExit = PasswordEncoder.isNewer(version.getLimited(), AppConfig.VERSION_NAME);
        final MessageDialog dialog = new MessageDialog(activity, activity.getString(R.string.dialog_message_title_update),
                String.format(activity.getString(R.string.dialog_message_body_update), version.getVersion(), version
                        .getContent()));
        dialog.setPositiveButton(activity.getString(R.string.dialog_message_button_update), new UpdateConfirmClickListener(version, forceExit, activity, dialog));
        if (!forceExit)
            dialog.setCancelListener(new UpdateDismissClickListener(dialog));
        dialog.showInWindow();
    }

    public static void downloadApk(String url) {
        if (downloading) {
            ToastUtils.showToast(LeXue.getAppContext().getString(R.string.notification_title_download));
            return;
        }

        if (!ActivityHelper.isExternalStorageMounted()) {
            ToastUtils.showToast(LeXue.getAppContext().getString(R.string.stroage_error_mounted));
            return;
        }

        downloading = true;
        prepareSaveDir();
        // The handler must exist before DownloadUtils starts, because
        // ApkDownloadCallback.inProgress calls postProgress, which posts on it.
        initProgressHandler();
        NotificationHelper.showDownloadProgress(String.format(Locale.getDefault(), DOWNLOADING_TEXT, 0), true, 0);

        DownloadUtils.download(url, new ApkDownloadCallback(saveDir, apkFileName()));
    }

    private static void initProgressHandler() {
        // Bound to the main looper, so the throttle reset always runs on the UI thread, whatever
        // thread reports progress.
        handler = new Handler(Looper.getMainLooper());
        progressRunnable = new DownloadProgressResetRunnable();

        progressThrottled = false;
    }

    /**
     * Marks progress as throttled and schedules the reset; with 250 ms, at most about four
     * notification updates per second get through.
     */
    static synchronized void postProgress() {
        progressThrottled = true;
        handler.postDelayed(progressRunnable, PROGRESS_INTERVAL_MS);
    }

    /**
     * Clears the throttle and drops any pending reset, so nothing is left scheduled once the
     * download ends.
     */
    static void cancelProgress() {
        progressThrottled = false;
        handler.removeCallbacks(progressRunnable);
    }

    private static void prepareSaveDir() {
        FileCopyUtils.prepareDir(AppUpdater.saveDir, false);
    }

    static void installApk(File file) {
        // Opens the package installer with an ACTION_VIEW intent and the APK MIME type;
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context.
        if (file.exists()) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            LeXue.getAppContext().startActivity(intent);
        } else {
            ToastUtils.showToast(LeXue.getAppContext().getString(R.string.stroage_save_failed));
        }
    }

    /**
     * Fills the single placeholder of APK_FILE_FORMAT with PasswordEncoder.uniqueName, so a name
     * of abc gives update_abc.apk.
     */
    private static String apkFileName() {
        return String.format(Locale.getDefault(), APK_FILE_FORMAT, PasswordEncoder.uniqueName());
    }
}
