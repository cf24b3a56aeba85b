/*
 * Fills HomeWorkChoiceStudentActivity's student list from the server response and sets up its
 * select-all state. Only users with type 2 are kept, and the gender field is reused as a selection
 * flag: 3 marks a chosen student and 4 an unchosen one, the same values
 * StudentCheckedChangeListener writes.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;

import com.torreto.lexue.teacher.model.UserModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class ChoiceStudentListCallback extends ApiModelResultCallback<ApiResult, List<UserModel>> {
    final HomeWorkChoiceStudentActivity activity;

    ChoiceStudentListCallback(HomeWorkChoiceStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int httpCode, Exception error) {
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
    }

    public void onApiSuccess(ApiResult result, List<UserModel> data) {
        System.out.println(getOriginal());
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // Every kept user starts at 4 and turns to 3 when its id, as a string, appears in
                // activity.userIds; e.g. userIds {"7"} with users 7 and 9 gives 7 → 3 and 9 → 4.
                if (data.get(i).getType() == 2) {
                    data.get(i).setGender(4);
                    if (activity.userIds != null && activity.userIds.length > 0) {
                        for (int j = 0; j < activity.userIds.length; j++) {
                            if (activity.userIds[j].equals(data.get(i).getId() + "")) {
                                data.get(i).setGender(3);
                            }
                        }
                    }
                    // Users are appended; activity.students is not cleared here.
                    activity.students.add(data.get(i));
                }
            }

            // Any unchosen student turns showClassMembers off, and nothing here sets it back to
            // true, so the select-all box is ticked only when the flag was already true and every
            // student is at 3.
            for (int i = 0; i < activity.students.size(); i++) {
                if (activity.students.get(i).getGender() == 4) {
                    activity.showClassMembers = false;
                }
            }

            if (activity.showClassMembers) {
                activity.allCheckBox.setChecked(true);
                activity.allChecked = true;
            }

            activity.adapter.setStudents(activity.students);
            activity.adapter.notifyDataSetChanged();
        }

        // Runs even when data is empty, so an empty response shows emptyMessageView unless
        // students were already present.
        if (activity.students != null && activity.students.size() > 0) {
            activity.allChoiceLayout.setVisibility(View.VISIBLE);
        } else {
            activity.emptyMessageView.setVisibility(View.VISIBLE);
        }
    }
}
