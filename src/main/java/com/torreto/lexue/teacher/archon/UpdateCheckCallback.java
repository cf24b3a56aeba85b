/*
 * Handles the server's answer to AppUpdater.checkUpdate. On success the returned version is
 * compared with the running version, and the update dialog is shown when it is newer. Network and
 * API errors only show a toast and never call the result callback.
 */
package com.torreto.lexue.teacher.archon;

import android.app.Activity;

import com.torreto.lexue.teacher.application.AppConfig;
import com.torreto.lexue.teacher.model.VersionModel;
import com.torreto.lexue.teacher.util.PasswordEncoder;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class UpdateCheckCallback extends ApiModelResultCallback<ApiResult, VersionModel> {
    private final Activity activity;
    private final AppUpdater.UpdateResultCallback callback;

    UpdateCheckCallback(Activity activity, AppUpdater.UpdateResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onApiSuccess(ApiResult result, VersionModel body) {
        handleVersion(result, body);
    }

    @Override
    public void onError(int statusCode, Exception e) {
        ToastUtils.showNetworkError();
    }


    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
    }

    /**
     * The callback, if set, learns whether a dialog was shown: true only when isNewer judged the
     * server version newer than VERSION_NAME, false otherwise.
     */
    public void handleVersion(ApiResult result, VersionModel version) {
        boolean update = false;
        if (PasswordEncoder.isNewer(version.getVersion(), AppConfig.VERSION_NAME)) {
            AppUpdater.showUpdateDialog(activity, version);
            update = true;
        }

        if (callback != null)
            callback.onResult(update);
    }
}
