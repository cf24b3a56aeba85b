/*
 * Puts the fetched post news overview into the circle header adapter via showNews. Network and API
 * errors are ignored without a toast, leaving the header untouched.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import com.torreto.lexue.teacher.model.PostOverviewModel;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class OverviewCallback extends ApiModelResultCallback<ApiResult, PostOverviewModel> {

    final MainInterfaceFragment owner;

    OverviewCallback(MainInterfaceFragment fragment) {
        owner = fragment;
    }



    @Override
    public void onError(int code, Exception e) {}


    @Override
    public void onApiError(ApiResult result) {}


    public void onApiSuccess(ApiResult result, PostOverviewModel overview) {
        owner.contentAdapter.showNews(overview);
    }
}
