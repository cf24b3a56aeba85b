/*
 * Handles the reply to the subject update on the subject screen. On success, the session teacher's
 * math and Chinese flags take the screen's selections. The screen then finishes with result 6666,
 * carrying the subject string as SUBJECT. Errors only show a toast.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class UpdateSubjectCallback extends ApiResultCallback<ApiResult> {
    final UserSubjectActivity activity;

    UpdateSubjectCallback(UserSubjectActivity userSubjectActivity) {
        this.activity = userSubjectActivity;
    }

    public void onError(int i, Exception exception) {
        System.out.println("--updateRealName--onError-------" + exception);
        ToastUtils.showNetworkError();
    }

    public void onApiSuccess(ApiResult apiResult) {
        // englishSelected is not copied to the session teacher; it only appears inside the SUBJECT
        // string.
        TeacherSession.getTeacher().setIsMath(this.activity.mathSelected);
        TeacherSession.getTeacher().setIsChinese(this.activity.chineseSelected);
        Intent intent = new Intent();
        // SubjectConfirmListener assigns this field, for example 数学.语文 when math and Chinese are
        // selected.
        intent.putExtra("SUBJECT", this.activity.subject);
        this.activity.setResult(6666, intent);
        this.activity.finish();
    }

    public void onApiError(ApiResult apiResult) {
        ToastUtils.showToast(apiResult.getMessage());
    }
}
