/*
 * Adds the total item count to the reply envelope that Gson decodes.
 */
package com.torreto.utils.http.callback.api;

/**
 * Envelope of a list reply; count is the total number of items, not the size of this page.
 */
public class ApiListResult extends ApiResult {

    private int count;

    public int getCount() {
        return count;
    }
}
