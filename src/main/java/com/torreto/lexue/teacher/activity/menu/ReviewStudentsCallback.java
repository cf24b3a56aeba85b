/*
 * Fills TeacherCommentChoiceStudentActivity with the students fetched for review, or switches to
 * the empty state when none come back. On success with a non-empty list, every student is reset to
 * unselected, appended to the activity's students list and pushed to the adapter. The scroll view,
 * count text and select-all box are then shown. A null or empty list hides those three and shows
 * the no-students text instead. Errors end in a toast.
 */
package com.torreto.lexue.teacher.activity.menu;

import android.view.View;

import com.torreto.lexue.teacher.model.StudentModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

/**
 * 获取待点评的学生列表
 */
class ReviewStudentsCallback extends ApiModelResultCallback<ApiResult, List<StudentModel>> {
    final TeacherCommentChoiceStudentActivity activity;
    ReviewStudentsCallback(TeacherCommentChoiceStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, Exception e) {
        System.out.println(code+"---------Exception------------"+e);
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
    }

    public void onApiSuccess(ApiResult result, List<StudentModel> data) {
        System.out.println(getOriginal() + "getnotreviewstudents------\u6559\u5e08\u70b9\u8bc4");
        if (data != null && data.size() > 0) {
        	//默认全部未选中（FinishDate 为2）
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setFinishDate("2");
            }
            activity.scrollView.setVisibility(View.VISIBLE);
            activity.choiceCountText.setVisibility(View.VISIBLE);
            activity.selectAllBox.setVisibility(View.VISIBLE);
            // Appends to any students the activity already holds rather than replacing them.
            activity.students.addAll(data);
            activity.studentAdapter.updateStudents(activity.students);
            activity.studentAdapter.notifyDataSetChanged();
        } else {
            activity.notStudentText.setVisibility(View.VISIBLE);
            activity.scrollView.setVisibility(View.GONE);
            activity.choiceCountText.setVisibility(View.GONE);
            activity.selectAllBox.setVisibility(View.GONE);
        }
    }
}
