/*
 * Holds the status code and message read from a reply; toString renders both fields.
 */
package com.torreto.utils.http.callback.api;

/**
 * The envelope of every reply: {"status": int, "message": string, "value": payload}. The payload
 * goes to the callback's model; subclasses add further top-level fields.
 */
public class ApiResult {

    public static final int STATUS_CODE_CONFLICT = 409;

    /**
     * Package-private, so only code in this package can compare a status against it.
     */
    static final int STATUS_CODE_SUCCESS = 200;

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ApiResult{status=" + status + ", message=" + message + "}";
    }
}
