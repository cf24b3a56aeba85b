/*
 * Shows the students returned for homework assignment. A null or empty list reveals the
 * empty-message view. Otherwise the select-all layout is shown, each student is appended to the
 * activity's students list, and the adapter receives the same list and is refreshed.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;

import com.torreto.lexue.teacher.model.UserModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class StudentListCallback extends ApiModelResultCallback<ApiListResult, List<UserModel>> {
    final HomeWorkChoiceStudentActivity activity;

    StudentListCallback(HomeWorkChoiceStudentActivity activity) {
        this.activity = activity;
    }

    public void onApiError(ApiResult result) {
        showError((ApiListResult) result);
    }

    public void onApiSuccess(ApiListResult result, List<UserModel> data) {
        showStudents(result, (List) data);
    }

    public void onError(int statusCode, Exception error) {
        System.out.println("-------onError:" + error);
        ToastUtils.showNetworkError();
    }

    public void showError(ApiListResult result) {
        ToastUtils.showToast(result.getMessage());
    }

    public void showStudents(ApiListResult result, List<UserModel> data) {
        System.out.println("----onApiSuccess------" + getOriginal());
        // The empty case returns before touching the select-all layout, so that layout keeps its
        // previous visibility.
        if (data == null || data.size() <= 0) {
            this.activity.emptyMessageView.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.allChoiceLayout.setVisibility(View.VISIBLE);
        // Students are appended, not replaced, so repeated loads build up in activity.students
        // while the adapter gets only the latest list.
        for (int i = 0; i < data.size(); i++) {
            // Every student's gender is overwritten with 4, and the adapter receives these
            // modified objects.
            data.get(i).setGender(4);
            this.activity.students.add(data.get(i));
        }
        this.activity.adapter.setStudents(data);
        this.activity.adapter.notifyDataSetChanged();
    }
}
