/*
 * Receives the callbacks of an APK download and keeps AppUpdater's shared flags and the progress
 * notification in step with it. Progress updates are throttled through AppUpdater.postProgress. On
 * both error and success the downloading flag and any pending throttle reset are cleared before
 * the notification is removed. Success then hands the file to installApk.
 */
package com.torreto.lexue.teacher.archon;

import com.torreto.lexue.teacher.util.NotificationHelper;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.FileCallBack;

import java.io.File;
import java.util.Locale;

class ApkDownloadCallback extends FileCallBack {
    ApkDownloadCallback(String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
    }

    @Override
    public void onResponse(File response) {
        onDownloaded(response);
    }

    @Override
    public void inProgress(float progress) {
        if (!AppUpdater.progressThrottled) {
            AppUpdater.postProgress();
            // The cast truncates, so a progress of 0.427 is shown as 42 percent.
            int percent = (int) (progress * 100);

            NotificationHelper.showDownloadProgress(String.format(Locale.getDefault(), AppUpdater.DOWNLOADING_TEXT, percent),
                    false, percent);
        }
    }

    @Override
    public void onError(Exception e) {
        AppUpdater.downloading = false;
        AppUpdater.cancelProgress();

        NotificationHelper.cancelDownload();

        ToastUtils.showNetworkError();
    }

    public void onDownloaded(File file) {
        AppUpdater.downloading = false;
        AppUpdater.cancelProgress();

        NotificationHelper.cancelDownload();
        AppUpdater.installApk(file);
    }
}
