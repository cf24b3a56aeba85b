package com.torreto.utils.http.callback.api;

/**
 * A callback whose reply value is a string.
 */
public abstract class ApiStringResultCallback<R extends ApiResult> extends ApiModelResultCallback<R, String> {
}
