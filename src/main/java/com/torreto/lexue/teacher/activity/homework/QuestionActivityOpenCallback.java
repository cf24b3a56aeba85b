/*
 * Runs after the class's book progress has been set. On success it stores grade as the permission
 * of the session's current class and opens the question list for the chosen item, passing its id,
 * its name and any homework already selected. The result comes back with request code 1000. An API
 * error shows a toast, and a transport error is only logged.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

import java.io.Serializable;

class QuestionActivityOpenCallback extends ApiResultCallback<ApiResult> {
    final HomeWorkManualChoiceChapterActivity activity;
    private final int id;
    private final String name;
    private final int grade;

    QuestionActivityOpenCallback(HomeWorkManualChoiceChapterActivity activity, int grade, int id, String name) {
        this.activity = activity;
        this.grade = grade;
        this.id = id;
        this.name = name;
    }

    @Override
    public void onError(int code, Exception ex) {
        System.out.println(code + "-----Exception----教师用户设定指定班级的学科教材进度-------" + ex);
    }

    @Override
    public void onApiSuccess(ApiResult original) {
        // The permission is updated only when both a teacher and a current class exist in the
        // session; the question screen opens either way.
        if (TeacherSession.getTeacher() != null && TeacherSession.getTeacher().getCurrentClass() != null) {
            TeacherSession.getTeacher().getCurrentClass().setPermission(grade);
        }
        Intent intent = new Intent(activity, HomeworkManualQuestionActivity.class);
        intent.putExtra("EXTRA_ID", id);
        intent.putExtra("EXTRA_NAME", name);
        // Passing the existing selection lets the question screen keep adding to it instead of
        // starting empty.
        if (activity.selectedHomework != null) {
            intent.putExtra("HOMEWORK_MODLE", (Serializable) activity.selectedHomework);
        }
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
    }
}
