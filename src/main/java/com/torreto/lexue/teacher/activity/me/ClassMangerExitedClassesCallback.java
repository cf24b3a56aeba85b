/*
 * Receives the list of classes the user has left, appends it to the activity's cancelClasses, then
 * hands that list to cancelAdapter and redraws it. Failures only show a toast and, for transport
 * errors, also log to stdout.
 */
package com.torreto.lexue.teacher.activity.me;

import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class ClassMangerExitedClassesCallback extends ApiModelResultCallback<ApiResult, List<ClassModel>> {

    final ClassMangerAddAndCancleActivity activity;

    ClassMangerExitedClassesCallback(
            ClassMangerAddAndCancleActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onError(int code, Exception e) {
        ToastUtils.showNetworkError();
        System.out.println(code + "----Exception----获取用户已推出班级-----" + e);
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
    }

    public void onApiSuccess(ApiResult result, List<ClassModel> list) {
        System.out.println("--------获取用户已推出班级-----" + getOriginal());
        // Entries are appended without clearing, so each successful response adds to what is
        // already in the list. The adapter is given the shared list itself.
        activity.cancelClasses.addAll(list);
        activity.cancelAdapter.setClasses(activity.cancelClasses);
        activity.cancelAdapter.notifyDataSetChanged();
    }
}
