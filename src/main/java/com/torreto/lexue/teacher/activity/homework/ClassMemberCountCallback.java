/*
 * Handles the student-count reply for one class row, identified by classPosition in
 * activity.highChoices. A class with zero students is labelled "暂无学生". Successful replies are
 * counted in the shared activity.classCount, and the list is shown once every row has replied.
 * Errors are only logged or shown as a toast.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;

import com.google.gson.Gson;
import com.torreto.lexue.teacher.model.ClassMenberResult;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class ClassMemberCountCallback extends ApiResultCallback<ApiResult> {
    final HomeWorkManualFinishctivity activity;
    private final int classPosition;

    ClassMemberCountCallback(final HomeWorkManualFinishctivity activity, int classPosition) {
        this.activity = activity;
        this.classPosition = classPosition;
    }

    @Override
    public void onError(int errorCode, Exception ex) {
		System.out.println(errorCode + "------Exception------" + ex);
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
    }

    @Override
    public void onApiSuccess(ApiResult result) {
        Gson gson = new Gson();
        // Parses the raw response text from getOriginal() with Gson, not the typed result
        // argument.
        ClassMenberResult entity = gson.fromJson(getOriginal().toString(), ClassMenberResult.class);
        if (entity != null && entity.getValue() != null) {
            System.out.println("--getStudentCount--" + entity.getValue().getStudentCount());
            // classCount counts successful replies across all rows; failed or empty replies do not
            // count. The adapter refreshes once it reaches highChoices.size(), so with 4 rows
            // that happens after the fourth success.
            activity.classCount++;
            // Only the status of this callback's own row is changed, so each row needs its own
            // callback instance.
            if (entity.getValue().getStudentCount() == 0) {
                activity.highChoices.get(classPosition).setClassStatus("暂无学生");
            }
            if (activity.classCount == activity.highChoices.size()) {
                activity.highChoiceBtn.setVisibility(View.VISIBLE);
                activity.classAdapter.setChoices(activity.highChoices);
                activity.classAdapter.notifyDataSetChanged();
            }
        }
    }
}
