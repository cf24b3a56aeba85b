/*
 * Hooks that a shared helper runs around each request callback: onPrepare first, the outcome hooks
 * only while isConfirmReady is true, and handleErrorException whenever an error is delivered.
 */
package com.torreto.utils.http.callback.api;

/**
 * Work that goes along with a request whatever the callback does, such as a wait dialog. The
 * library calls these hooks itself, before and after the callback's own methods.
 */
public abstract class ApiExtraCooperator {

    protected abstract void onPrepare();

    protected abstract void onApiSuccess(ApiResult apiResult);

    protected abstract void onApiError(ApiResult apiResult);

    /**
     * Gets the raw exception, before handleErrorException decides what the callback sees.
     */
    protected abstract void onError(Exception e);

    /**
     * Whether the outcome hooks above may run now (the screen they act on is still there).
     */
    protected abstract boolean isConfirmReady();

    /**
     * Gives the exception that the callback's onError receives for an error of the given type.
     */
    protected abstract Exception handleErrorException(int type, Exception e);
}
