/*
 * Narrows the model callback to one that ignores the payload: the final two-argument onApiSuccess
 * drops the model and calls the one-argument version that subclasses implement.
 */
package com.torreto.utils.http.callback.api;

/**
 * A callback whose reply carries no payload that it reads.
 */
public abstract class ApiResultCallback<R extends ApiResult> extends ApiModelResultCallback<R, Object> {

    public ApiResultCallback() {
    }

    public ApiResultCallback(ApiExtraCooperator cooperator) {
        super(cooperator);
    }

    public abstract void onApiSuccess(R result);

    @Override
    public final void onApiSuccess(R result, Object model) {
        onApiSuccess(result);
    }
}
