/*
 * Handles the server reply to publishing homework. On success it flags the main interface fragment
 * for a refresh, sets result code 777, which the choosing screens pass back up, and finishes the
 * publishing activity. Network failures show a generic error toast, and API errors show the
 * server's message.
 */
package com.torreto.lexue.teacher.activity.chinese;

import com.torreto.lexue.teacher.activity.maininterface.MainInterfaceFragment;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class PublishHomeWorkCallback extends ApiResultCallback<ApiResult> {
   final ChnesePublishHomeWorkActivity activity;
    PublishHomeWorkCallback(ChnesePublishHomeWorkActivity activity){
        this.activity = activity;
    }
    @Override
    public void onError(int errorCode, Exception e) {
        System.out.println("-----onError-----"+e);
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiSuccess(ApiResult body) {
        MainInterfaceFragment.setPendingRefresh(true);
        activity.setResult(777);
        activity.finish();
    }

    @Override
    public void onApiError(ApiResult apiResult) {
        System.out.println("-----onApiError-----"+apiResult);
        ToastUtils.showToast(apiResult.getMessage());
    }
}
