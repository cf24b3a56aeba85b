/*
 * Handles the reply to a join-class request made from the class card screen. Success opens the
 * pending-audit screen with request code 1000. Network errors and API errors only show a toast,
 * and the card stays as it was.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class JoinClassCallback extends ApiResultCallback<ApiResult> {
    final UserVisitingCardPageActivity activity;

    JoinClassCallback(UserVisitingCardPageActivity userVisitingCardPageActivity) {
        this.activity = userVisitingCardPageActivity;
    }

    public void onError(int i, Exception exception) {
        System.out.println(i + "-------onError---" + exception);
        ToastUtils.showNetworkError();
    }

    public void onApiSuccess(ApiResult apiResult) {
        Intent intent = new Intent(this.activity, UserPenddingAuditActivity.class);
        // The card activity stays beneath the audit screen, so its onActivityResult receives
        // request code 1000 when that screen ends.
        this.activity.startActivityForResult(intent, 1000);
    }

    public void onApiError(ApiResult apiResult) {
        ToastUtils.showToast(apiResult.getMessage());
    }
}
