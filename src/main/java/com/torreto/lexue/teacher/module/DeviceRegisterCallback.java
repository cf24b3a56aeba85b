/*
 * Turns the outcome of the device registration request into exactly one onRegisterFinished call.
 */
package com.torreto.lexue.teacher.module;

import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class DeviceRegisterCallback extends ApiResultCallback<ApiResult> {
    @Override
    public void onApiSuccess(ApiResult result) {
        DeviceRegistration.onRegisterFinished(true);
    }

    @Override
    public void onApiError(ApiResult result) {
        DeviceRegistration.onRegisterFinished(false);
    }

    @Override
    public void onError(int type, Exception e) {
        // Transport or parse failures count as failure too, so registering is always cleared and a
        // later register call can try again.
        DeviceRegistration.onRegisterFinished(false);
    }
}
