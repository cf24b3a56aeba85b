/*
 * Fills the school-choice screen from the server's school list. A non-empty reply hides the
 * message text and replaces the held schools with the sorted result. A null or empty reply shows
 * the message text instead. A network failure logs the status and error and shows a toast, and an
 * API error shows its message.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

import com.torreto.lexue.teacher.model.SchoolModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.Collections;
import java.util.List;

class SchoolListCallback extends ApiModelResultCallback<ApiResult, List<SchoolModel>> {
    final UserChoiceSchoolRegisterActivity activity;

    SchoolListCallback(UserChoiceSchoolRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int statusCode, Exception error) {
        System.out.println(statusCode + "--------获取学校列表-----" + error);
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult apiResult) {
        ToastUtils.showToast(apiResult.getMessage());
    }

    public void onApiSuccess(ApiResult apiResult, List<SchoolModel> models) {
        System.out.println("---学校列表---" + getOriginal());
        // A null or empty reply leaves the earlier schools list and the adapter's contents
        // unchanged.
        if ((models != null) && (models.size() > 0)) {
            activity.messageText.setVisibility(View.GONE);
            // The loaded schools replace those held, sorted with the activity's comparator, then
            // handed to the adapter.
            activity.schools.clear();
            activity.schools.addAll(models);
            Collections.sort(this.activity.schools, this.activity.comparator);
            this.activity.schoolAdapter.setSchools(this.activity.schools);
        } else {
            // The message text is shown only for an empty reply. A later non-empty reply hides it
            // again.
            activity.messageText.setVisibility(View.VISIBLE);
            System.out.println("没有数据");
        }
    }
}
