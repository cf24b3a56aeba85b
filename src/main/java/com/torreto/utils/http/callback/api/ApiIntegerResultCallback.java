/*
 * Fixes the model type to Integer, which resolveTypes finds through this class's superclass
 * declaration.
 */
package com.torreto.utils.http.callback.api;

/**
 * A callback whose reply value is a number.
 */
public abstract class ApiIntegerResultCallback<R extends ApiResult> extends ApiModelResultCallback<R, Integer> {

    public ApiIntegerResultCallback() {
    }

    public ApiIntegerResultCallback(ApiExtraCooperator cooperator) {
        super(cooperator);
    }
}
