/*
 * Shows a loading dialog for the length of one API call. The dialog appears in onPrepare and is
 * dismissed by whichever success, API-error or exception callback runs. Low-level failures are
 * turned into messages read from string resources, and the ready check is handed to
 * ActivityHelper.
 */
package com.torreto.lexue.teacher.api;

import android.app.Activity;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.ui.dialog.LoadingDialog;
import com.torreto.lexue.teacher.util.ActivityHelper;
import com.torreto.utils.http.callback.api.ApiExtraCooperator;
import com.torreto.utils.http.callback.api.ApiResult;

/**
 * 等待协作器
 */
public class WaitCooperator extends ApiExtraCooperator {

    /**
     * Both messages are read once, when the class loads, so LeXue's instance must already be set,
     * and they do not follow a later locale change.
     */
    private static final String ERROR_NETWORK = LeXue.getAppContext().getString(R.string.api_error_network);
    private static final String ERROR_PARSE = LeXue.getAppContext().getString(R.string.api_error_parse);

    private LoadingDialog mDialog;

    public WaitCooperator(Activity activity) {
        mDialog = new LoadingDialog(activity);
    }

    @Override
    public void onPrepare() {
        mDialog.show();
    }

    @Override
    protected void onApiError(ApiResult apiResult) {
        mDialog.dismiss();
    }

    @Override
    protected void onApiSuccess(ApiResult apiResult) {
        mDialog.dismiss();
    }

    @Override
    protected void onError(Exception e) {
        mDialog.dismiss();
    }

    @Override
    protected boolean isConfirmReady() {
        return ActivityHelper.isReady();
    }

    @Override
    protected Exception handleErrorException(int type, Exception e) {
        // Type 1 becomes the network message, and any other type, 0 included, becomes the parse
        // message; the original exception is dropped.
        if (type == 1) {
            return new Exception(ERROR_NETWORK);
        } else {
            return new Exception(ERROR_PARSE);
        }
    }
}
