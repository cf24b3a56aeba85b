/*
 * Receives the result of the create-vote request sent by submitVote and drives the fragment's
 * progress dialog. A success advances the dialog by its final step. A network error or an API
 * error shows a toast and marks the dialog failed.
 */
package com.torreto.lexue.teacher.activity.notice;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class CreateVoteCallback extends ApiResultCallback<ApiResult> {

    final NoticeVoteCreateFragment fragment;

    CreateVoteCallback(NoticeVoteCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, Exception error) {
        ToastUtils.showNetworkError();
        fragment.progressDialog.showFailed();
    }

    @Override
    public void onApiSuccess(ApiResult result) {
        fragment.progressDialog.advance();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
        fragment.progressDialog.showFailed();
    }
}
