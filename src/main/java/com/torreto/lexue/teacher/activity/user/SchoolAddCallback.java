/*
 * Handles the reply to a create-school request. On success it closes the dialog and opens class
 * setup for the new school with request code 1000. A network failure or an API error only shows a
 * toast, and the dialog stays open.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;

import com.torreto.lexue.teacher.model.SchoolModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class SchoolAddCallback extends ApiModelResultCallback<ApiResult, SchoolModel> {
    final UserChoiceSchoolRegisterActivity activity;

    SchoolAddCallback(UserChoiceSchoolRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int statusCode, Exception error) {
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult apiResult) {
        ToastUtils.showToast(apiResult.getMessage());
    }

    public void onApiSuccess(ApiResult apiResult, SchoolModel model) {
        activity.dialog.dismiss();
        Intent i = new Intent(this.activity, UserNewClassActivity.class);
        // The school model returned by the server is passed as the EXTRA_MODEL extra.
        i.putExtra("EXTRA_MODEL", model);
        this.activity.startActivityForResult(i, 1000);
    }
}
